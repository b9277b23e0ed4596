/*
 * Types player and admin lines into the test server through Run and compares the printed output.
 * Chat appears as <name> text, a reply to one player as [to name] and a broadcast as [broadcast].
 */
package tbd.mcplugins.chatfiltersmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// Players' chat through the stand-in server and Main.OnPlayerChat
class ChatTest extends PluginTest{
	@Test
	void BadWordsAreCensoredUnlessBypassed() throws Exception{
		assertEquals("<Player2> what the ****\n", Run("Player2: what the fuck"));
		// The bypass permission, or being op, lets the message through uncensored.
		assertEquals("<Player3> what the fuck\n", Run("perm Player3 tbd.chatfiltersmc.perm.bypass", "Player3: what the fuck"));
		assertEquals("<Admin1> what the fuck\n", Run("op Admin1", "Admin1: what the fuck"));
		// cf add changes the word list, and one second of ticks passes before Player2 speaks.
		Run("cf add poop", "wait 1");
		assertEquals("<Player2> ****\n", Run("Player2: poop"));
	}
	
	@Test
	void SwearMessagesAreBlocked() throws Exception{
		Set("blockSwearMessages", "true");
		// No <Player2> line follows, so the message itself was cancelled; §c is red.
		assertEquals("[to Player2] \u00A7cYour message hasn't been sent because it contains bad words.\n", Run("Player2: shit"));
	}
	
	@Test
	void SwearersAreKicked() throws Exception{
		Set("kickOnSwear", "true");
		assertEquals("<Player2> ****\n", Run("Player2: shit"));
		// The kick lands on a later tick, so it is printed only once wait 1 runs.
		assertEquals("Player2 was kicked: You have been kicked for using bad words in the chat.\n", Run("wait 1"));
	}
	
	@Test
	void CooldownHoldsBackASecondMessage() throws Exception{
		Set("enableCooldown", "true");
		assertEquals("<Player2> hi\n", Run("Player2: hi"));
		String held = Run("Player2: again");
		assertTrue(held.startsWith("[to Player2] \u00A7cYou are still on cooldown, please wait a bit before sending another message.\n"));
		// This still reads 3.0, though one tick has passed since hi; wait 4 then outlasts the
		// three-second default.
		assertTrue(held.contains("Time left:\u00A7a 3.0\u00A7c seconds."));
		Run("wait 4");
		assertEquals("<Player2> back\n", Run("Player2: back"));
	}
	
	@Test
	void MutedChatTakesTheConfiguredMessage() throws Exception{
		Set("chatMutedMessage", "Quiet, please.");
		Run("cf mutechat");
		assertEquals("[to Player2] \u00A7cQuiet, please.\n", Run("Player2: hi"));
		assertEquals("<Mod1> hi\n", Run("perm Mod1 tbd.chatfiltersmc.perm.bypasschatmute", "Mod1: hi"));
	}
	
	@Test
	void ColorChatTurnsAmpersandsIntoCodes() throws Exception{
		Set("enableColorChat", "true");
		assertEquals("<Player2> &cHi\n", Run("Player2: &cHi"));
		// Only with usecolorchat does &c become a colour code, and the typed \& becomes a plain &.
		assertEquals("<Player2> \u00A7cHi &\n", Run("perm Player2 tbd.chatfiltersmc.perm.usecolorchat", "Player2: &cHi \\&"));
	}
	
	@Test
	void MessageLeftEmptyIsCancelled() throws Exception{
		Set("allowDigitCharacters", "false");
		// Every character is removed, so the event is cancelled and nothing prints.
		assertEquals("", Run("Player2: 12345"));
	}
}
