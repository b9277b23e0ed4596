package tbd.mcplugins.chatfiltersmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Players' chat through the stand-in server and Main.OnPlayerChat
class ChatTest{
	@TempDir
	File directory;
	PluginRun run;
	
	@BeforeEach
	void Start() throws Exception{
		run = new PluginRun(directory);
	}
	
	@AfterEach
	void Stop() throws Exception{
		run.Stop();
	}
	
	@Test
	void BadWordsAreCensoredUnlessBypassed() throws Exception{
		assertEquals("<Player2> what the ****\n", run.Run("Player2: what the fuck"));
		assertEquals("<Player3> what the fuck\n", run.Run("perm Player3 tbd.chatfiltersmc.perm.bypass", "Player3: what the fuck"));
		assertEquals("<Admin1> what the fuck\n", run.Run("op Admin1", "Admin1: what the fuck"));
		run.Run("cf add poop", "wait 1");
		assertEquals("<Player2> ****\n", run.Run("Player2: poop"));
	}
	
	@Test
	void SwearMessagesAreBlocked() throws Exception{
		run.Set("blockSwearMessages", "true");
		assertEquals("[to Player2] \u00A7cYour message hasn't been sent because it contains bad words.\n", run.Run("Player2: shit"));
	}
	
	@Test
	void SwearersAreKicked() throws Exception{
		run.Set("kickOnSwear", "true");
		assertEquals("<Player2> ****\n", run.Run("Player2: shit"));
		assertEquals("Player2 was kicked: You have been kicked for using bad words in the chat.\n", run.Run("wait 1"));
	}
	
	@Test
	void CooldownHoldsBackASecondMessage() throws Exception{
		run.Set("enableCooldown", "true");
		assertEquals("<Player2> hi\n", run.Run("Player2: hi"));
		String held = run.Run("Player2: again");
		assertTrue(held.startsWith("[to Player2] \u00A7cYou are still on cooldown, please wait a bit before sending another message.\n"));
		assertTrue(held.contains("Time left:\u00A7a 3.0\u00A7c seconds."));
		run.Run("wait 4");
		assertEquals("<Player2> back\n", run.Run("Player2: back"));
	}
	
	@Test
	void MutedChatTakesTheConfiguredMessage() throws Exception{
		run.Set("chatMutedMessage", "Quiet, please.");
		run.Run("cf mutechat");
		assertEquals("[to Player2] \u00A7cQuiet, please.\n", run.Run("Player2: hi"));
		assertEquals("<Mod1> hi\n", run.Run("perm Mod1 tbd.chatfiltersmc.perm.bypasschatmute", "Mod1: hi"));
	}
	
	@Test
	void ColorChatTurnsAmpersandsIntoCodes() throws Exception{
		run.Set("enableColorChat", "true");
		assertEquals("<Player2> &cHi\n", run.Run("Player2: &cHi"));
		assertEquals("<Player2> \u00A7cHi &\n", run.Run("perm Player2 tbd.chatfiltersmc.perm.usecolorchat", "Player2: &cHi \\&"));
	}
	
	@Test
	void MessageLeftEmptyIsCancelled() throws Exception{
		run.Set("allowDigitCharacters", "false");
		assertEquals("", run.Run("Player2: 12345"));
	}
}
