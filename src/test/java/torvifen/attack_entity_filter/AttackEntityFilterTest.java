/*
 * Drives the entityAttackBlacklist command from start to finish. Each test types lines through
 * run() and compares the exact text printed with messages built by refused, typeRefused and
 * attacked. start() runs before each test: it takes a new server from Knot.server(), joins both
 * players, gives Steve level 4 and records the UUID of the summoned pig, which every expectation
 * uses.
 */
package torvifen.attack_entity_filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Function;

import net.fabricmc.loader.Knot;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Types lines into a fresh stand-in server running the mod as the stand-in loader joins it: Steve (level 4)
 * and Alex (level 0) have joined, and PIG stands for a pig's UUID.
 */
class AttackEntityFilterTest {
	/**
	 * Padded on both sides so that "S add PIG" becomes "Steve /entityAttackBlacklist add <uuid>".
	 */
	private static final String COMMAND = " /entityAttackBlacklist ";
	private Function<String, String> server;
	/**
	 * Empty until start() reads the UUID; the setup lines hold no PIG, so this empty value is
	 * never put into a line.
	 */
	private String pig = "";

	@BeforeEach
	void start() throws Exception {
		server = Knot.server();
		// The greedy "(?s).* " removes all of the setup output up to its last space, leaving the
		// word that summon prints last; trim drops the trailing newline.
		pig = run("lang en_us", "join Steve", "join Alex", "op Steve", "summon pig").replaceAll("(?s).* ", "").trim();
	}

	// What the lines printed, each "S ..." or "A ..." run by Steve or Alex
	private String run(String... lines) {
		StringBuilder out = new StringBuilder();
		// PIG is replaced first; the prefixes are anchored, so "summon pig" is untouched. Lines
		// without "S " or "A " reach the console unchanged, and "A add PIG Alex" becomes "Alex
		// /entityAttackBlacklist add <uuid> Alex".
		for (String line : lines) out.append(server.apply(line.replace("PIG", pig).replaceFirst("^S ", "Steve" + COMMAND).replaceFirst("^A ", "Alex" + COMMAND)));
		return out.toString();
	}

	private String refused(String player) {
		return "[" + player + " action bar] You are on the attack blacklist by this entity\n";
	}

	private String typeRefused(String player) {
		return "[" + player + " action bar] You can not attack this type of entity\n";
	}

	private String attacked(String player) {
		return player + " attacked Pig " + pig + "\n";
	}

	@Test
	void add() {
		assertEquals(refused("Steve") + attacked("Alex"), run("S add PIG", "attack Steve PIG", "attack Alex PIG"));
		assertEquals(refused("Alex"), run("S add @e[type=pig] Alex", "attack Alex PIG"));
	}

	@Test
	void remove() {
		run("S add PIG", "S add PIG Alex");
		// The remove without a player clears only Steve's own list, so Alex's entry still refuses
		// him.
		assertEquals(attacked("Steve") + refused("Alex"), run("S remove PIG", "attack Steve PIG", "attack Alex PIG"));
		assertEquals(attacked("Alex"), run("S remove PIG Alex", "attack Alex PIG"));
	}

	@Test
	void addToAll() {
		assertEquals(typeRefused("Steve") + attacked("Alex"), run("S addToAll pig", "attack Steve PIG", "attack Alex PIG"));
		assertEquals(typeRefused("Alex"), run("S addToAll minecraft:pig Alex", "attack Alex PIG"));
	}

	@Test
	void removeToAll() {
		run("S addToAll pig", "S addToAll pig Alex");
		assertEquals(attacked("Steve") + typeRefused("Alex"), run("S removeToAll pig", "attack Steve PIG", "attack Alex PIG"));
		assertEquals(attacked("Alex"), run("S removeToAll pig Alex", "attack Alex PIG"));
	}

	@Test
	void clear() {
		run("S add @e", "S addToAll pig", "S add @e Alex", "S addToAll pig Alex");
		assertEquals(attacked("Steve") + typeRefused("Alex"), run("S clear", "attack Steve PIG", "attack Alex PIG"));
		assertEquals(attacked("Alex"), run("S clear Alex", "attack Alex PIG"));
	}

	@Test
	void getCanNotAttackEntity() {
		run("summon zombie");
		// The zombie and Alex's @e entries must not appear in Steve's listing.
		assertEquals("[Steve] Pig " + pig + "\n", run("S add PIG", "S add @e Alex", "S getCanNotAttackEntity"));
	}

	@Test
	void getCanNotAttackEntityType() {
		// Pig comes before Zombie even though zombie was added first, so the listing does not
		// follow the order of adding.
		assertEquals("[Steve] Pig\n[Steve] Zombie\n", run("S addToAll zombie", "S addToAll pig", "S addToAll item Alex", "S getCanNotAttackEntityType"));
	}

	@Test
	void messagesInChinese() {
		assertEquals("[Steve action bar] 你在这个实体的攻击黑名单里\n[Steve action bar] 你不能攻击这个类型的实体\n",
				run("lang zh_cn", "S add PIG", "attack Steve PIG", "S addToAll pig", "attack Steve PIG"));
	}

	@Test
	void listsComeBackAfterReload() {
		run("S add PIG", "S add Alex", "S addToAll pig Alex", "reload");
		// Steve listed the player Alex as well, and all three entries must still refuse after the
		// reload.
		assertEquals(refused("Steve") + refused("Steve") + typeRefused("Alex"), run("attack Steve PIG", "attack Steve Alex", "attack Alex PIG"));
	}

	@Test
	void addStoresAnEntryOnceAndSkipsWhatIsNotLiving() {
		// Adding prints nothing, even for the item or a repeat; the single remove below proves the
		// pig was stored only once.
		assertEquals("", run("summon item", "S add @e", "S add @e").replaceFirst("Summoned Item .*\n", ""));
		assertEquals(attacked("Steve"), run("S remove PIG", "attack Steve PIG"));
	}

	@Test
	void playersVariantsNeedLevelTwo() {
		// Alex is at level 0, so the branch that takes a player is hidden from him, and the line
		// reads as an unknown command.
		assertEquals("error: Unknown or incomplete command: entityAttackBlacklist add " + pig + " Alex\n" + attacked("Alex"), run("A add PIG Alex", "attack Alex PIG"));
	}

	@Test
	void variantsWithoutPlayersFailFromTheConsole() {
		String error = "error: An unexpected error occurred trying to execute that command\n";
		assertEquals(error + error + error, run("/entityAttackBlacklist add PIG", "/entityAttackBlacklist addToAll pig", "/entityAttackBlacklist clear"));
	}

	@Test
	void aRefusedTypeGivesTheOnlyMessage() {
		// With both refusals set, only the type refusal is shown.
		assertEquals(typeRefused("Steve"), run("S add PIG", "S addToAll pig", "attack Steve PIG"));
	}
}
