package me.ObnoLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs each job through the stand-in server: the plug-in is loaded by its plugin.yml, commands go
 * through the server's dispatch and clicks through its event firing.
 */
public class EasyCropsTest {

	/**
	 * Logger.getLogger returns one shared logger per name, so this handler also sees the plug-in's
	 * messages when Server.load builds its logger from a plugin.yml name of EasyCrops.
	 */
	private static final Logger LOGGER = Logger.getLogger("EasyCrops");

	private final Server server = new Server();
	private final List<String> log = new ArrayList<String>();
	private EasyCropsMain plugin;

	@Before
	public void enable() throws Exception {
		LOGGER.addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// The handler is attached before load calls onEnable, so the enable message is caught, and
		// loadsFromPluginYml expects it to be the only one.
		plugin = (EasyCropsMain) server.load(getClass().getClassLoader());
	}

	private Player join(String name, String permissions) {
		server.run("join " + name + " " + permissions);
		return server.players.get(name);
	}

	// A fresh player with all crops switched on right-clicks the crop at 1 2 3 with a hoe
	private List<ItemStack> harvest(String crop, String... inventory) {
		// Joining again replaces steve with a new Player, so each call starts with an empty
		// inventory holding only the given items, each a give string MATERIAL AMOUNT [DAMAGE].
		join("steve", "easycrops.command easycrops.all");
		server.run("steve /easycrops all on");
		server.run("hand steve GOLD_HOE");
		for (String item : inventory) {
			server.run("give steve " + item);
		}
		server.run("place 1 2 3 " + crop);
		// Clearing here keeps only this click's drops; the returned list is the world's own, so
		// the next harvest clears it and callers must read it first.
		server.world.drops.clear();
		server.run("click steve right 1 2 3");
		return server.world.drops;
	}

	// The amounts of that item that 100 harvests dropped, each harvest's drops added up
	private Set<Integer> yields(String crop, Material item, String... inventory) {
		// A TreeSet sorts the totals, so its text, such as [1, 2, 3], compares with a string
		// whatever order the harvests produced them in.
		Set<Integer> amounts = new TreeSet<Integer>();
		for (int i = 0; i < 100; i++) {
			int amount = 0;
			for (ItemStack drop : harvest(crop, inventory)) {
				// Only stacks of the asked item count, so drops of [2 POTATO_ITEM, 1
				// POISONOUS_POTATO] give 2 for POTATO_ITEM, and a harvest without it adds 0 to the
				// set.
				amount += drop.getType() == item ? drop.getAmount() : 0;
			}
			amounts.add(amount);
		}
		return amounts;
	}

	private String block() {
		return server.world.getBlockAt(1, 2, 3).toString();
	}

	private String inventory() {
		return server.players.get("steve").getInventory().toString();
	}

	@Test
	public void loadsFromPluginYml() {
		assertEquals(Arrays.asList("Easy crops enabled!"), log);
	}

	@Test
	public void helpListsTheCommandsThePlayerMayUse() {
		Player player = join("steve", "easycrops.command easycrops.wheat easycrops.cocoabean");
		server.run("steve /easycrops");
		assertEquals(Arrays.asList("\u00a7aCommands:", "\u00a7a/easycrops wheat on/off \u00a7fTurns wheat on/off",
				"\u00a7a/easycrops cocoabean on/off \u00a7fTurns cocoa bean on/off"), player.messages);
	}

	@Test
	public void helpRefusesPlayersWithoutPermissions() {
		Player noCrops = join("alex", "easycrops.command");
		Player noCommand = join("sam", "easycrops.all");
		server.run("alex /easycrops");
		server.run("sam /easycrops all on");
		assertEquals(Arrays.asList("\u00a74You dont have any \u00a7acrops\u00a74 permissions!"), noCrops.messages);
		assertEquals(Arrays.asList("\u00a74You do not have permission for that command!"), noCommand.messages);
		assertTrue(plugin.wheat.isEmpty());
	}

	@Test
	public void allSwitchesEveryCrop() {
		Player player = join("steve", "easycrops.command easycrops.all");
		List<HashMap<String, Integer>> crops = Arrays.asList(plugin.wheat, plugin.potato, plugin.carrot,
				plugin.netherwart, plugin.cocoabean);
		server.run("steve /easycrops all on");
		for (HashMap<String, Integer> crop : crops) {
			assertTrue(crop.containsKey("steve"));
		}
		server.run("steve /easycrops all off");
		for (HashMap<String, Integer> crop : crops) {
			assertFalse(crop.containsKey("steve"));
		}
		assertEquals(Arrays.asList("\u00a7aTurned all on!", "\u00a7aTurned all off!"), player.messages);
	}

	@Test
	public void oneCropSwitchesAloneAndOnlyWithItsPermission() {
		Player player = join("steve", "easycrops.command easycrops.netherwart");
		server.run("steve /easycrops netherwart on");
		server.run("steve /easycrops wheat on");
		assertTrue(plugin.netherwart.containsKey("steve"));
		assertTrue(plugin.wheat.isEmpty());
		server.run("steve /easycrops netherwart off");
		assertFalse(plugin.netherwart.containsKey("steve"));
		server.run("steve /easycrops netherwart maybe");
		// Switching wheat without its permission sent no message, so the four expected are the two
		// nether wart switches and two unknown-argument replies, for maybe and for a missing
		// on/off.
		server.run("steve /easycrops netherwart");
		String unknown = "\u00a7cUnknown arguments! Usage: /easycrops netherwart on/off";
		assertEquals(Arrays.asList("\u00a7aTurned nether wart on!", "\u00a7aTurned nether wart off!", unknown, unknown),
				player.messages);
	}

	@Test
	public void potatoIsReplantedAndSpendsOneWhenHeld() {
		assertEquals("[1, 2, 3]", yields("POTATO 7", Material.POTATO_ITEM, "POTATO_ITEM 2").toString());
		// Inventory and block show the last of the 100 harvests: of the 2 potatoes given, one was
		// spent and the crop went back to data 0.
		assertEquals("[1 POTATO_ITEM]", inventory());
		assertEquals("POTATO 0", block());
		assertEquals("[1, 2]", yields("POTATO 7", Material.POTATO_ITEM).toString());
		assertEquals("[0, 1]", yields("POTATO 7", Material.POISONOUS_POTATO).toString());
	}

	@Test
	public void carrotIsReplantedAndSpendsOneWhenHeld() {
		assertEquals("[1, 2, 3]", yields("CARROT 7", Material.CARROT_ITEM, "CARROT_ITEM 1").toString());
		assertEquals("[]", inventory());
		assertEquals("CARROT 0", block());
		assertEquals("[1, 2]", yields("CARROT 7", Material.CARROT_ITEM).toString());
		assertEquals(1, harvest("CARROT 7").size());
	}

	@Test
	public void wheatIsReplantedAndSpendsASeedWhenHeld() {
		assertEquals("[0, 1, 2, 3]", yields("CROPS 7", Material.SEEDS, "SEEDS 1").toString());
		assertEquals("[]", inventory());
		assertEquals("CROPS 0", block());
		assertEquals("[0, 1, 2]", yields("CROPS 7", Material.SEEDS).toString());
		assertEquals("[1]", yields("CROPS 7", Material.WHEAT).toString());
	}

	@Test
	public void cocoaGrowsBackAndSpendsOneBeanWhenHeld() {
		// INK_SACK 2 3 gives two beans of damage 3; one is spent and the block's data falls from
		// 10 to 2.
		assertEquals("[3 INK_SACK:3]", harvest("COCOA 10", "INK_SACK 2 3").toString());
		assertEquals("[1 INK_SACK:3]", inventory());
		assertEquals("COCOA 2", block());
		// A bean of damage 1 is not spent and the drop is 2, not 3; the data still falls by 8,
		// from 11 to 3.
		assertEquals("[2 INK_SACK:3]", harvest("COCOA 11", "INK_SACK 1 1").toString());
		assertEquals("[1 INK_SACK:1]", inventory());
		assertEquals("COCOA 3", block());
	}

	@Test
	public void netherWartIsReplantedAndSpendsOneWhenHeld() {
		assertEquals("[3, 4]", yields("NETHER_WARTS 3", Material.NETHER_STALK, "NETHER_STALK 1").toString());
		assertEquals("[]", inventory());
		assertEquals("NETHER_WARTS 0", block());
		assertEquals("[2]", yields("NETHER_WARTS 3", Material.NETHER_STALK).toString());
	}

	@Test
	public void otherClicksLeaveTheCropAlone() {
		assertTrue(harvest("POTATO 6").isEmpty());
		server.run("place 1 2 3 POTATO 7");
		server.run("click steve left 1 2 3");
		// Without coordinates this is a right click on air, with no clicked block.
		server.run("click steve right");
		server.run("hand steve SEEDS");
		server.run("click steve right 1 2 3");
		server.run("hand steve WOOD_HOE");
		// all off removes steve from every crop map, so even a right click with a hoe leaves the
		// potato as it is.
		server.run("steve /easycrops all off");
		server.run("click steve right 1 2 3");
		assertTrue(server.world.drops.isEmpty());
		assertEquals("POTATO 7", block());
	}
}
