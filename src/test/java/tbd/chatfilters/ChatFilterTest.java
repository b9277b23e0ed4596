/*
 * Runs short messages through ChatFilter.FilterString and reads the returned ChatFilterResult: the
 * censored text, the flags for what was found and the bad words used. Some tests use the default
 * database. Others build a BadWordDatabase with false, add only the words they need and change
 * FilterSettings one field at a time.
 */
package tbd.chatfilters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

// ChatFilter.FilterString and the BadWordDatabase that it reads
class ChatFilterTest{
	@Test
	void DefaultDatabaseFindsHiddenBadWords(){
		// Matching ignores case, and each censored letter becomes one '*', so the length stays the
		// same.
		assertEquals("**** you", ChatFilter.FilterString("FUCK you").filteredString);
		// Left whole because sexy is one of the default safe words, as the last test's list shows.
		assertEquals("sexy", ChatFilter.FilterString("sexy").filteredString);
		// Repeated letters inside the word still count as the bad word.
		assertTrue(ChatFilter.FilterString("Fuuuuck").containsBadWords);
		// The dots between letters don't stop the match: only the letters are starred, and the
		// dots stay.
		assertEquals("*.*.*.*", ChatFilter.FilterString("f.u.c.k").filteredString);
	}
	
	@Test
	void CharacterGapDecidesWordsInsideWords(){
		BadWordDatabase database = new BadWordDatabase(false);
		database.AddBadWord("hell");
		FilterSettings settings = new FilterSettings();
		// With default settings, hell is found at the start of Hello and its four letters are
		// starred.
		assertEquals("****o there", ChatFilter.FilterString("Hello there", settings, database).filteredString);
		// With a gap of 0, Hello is left whole, so the gap setting is what lets hell match inside
		// Hello.
		settings.maxBadWordCharacterGap = 0;
		assertEquals("Hello there", ChatFilter.FilterString("Hello there", settings, database).filteredString);
		// This is 103 characters and still starts with Hello, to check that a long message is also
		// left unchanged under gap 0.
		String longMessage = "Hello there, this ordinary message is long enough to hold more than a hundred characters of plain chat.";
		assertEquals(longMessage, ChatFilter.FilterString(longMessage, settings, database).filteredString);
	}
	
	@Test
	void CensorStyles(){
		FilterSettings settings = new FilterSettings();
		settings.censorFirstChar = false;
		// The first letter is kept and only the rest are starred.
		assertEquals("f***", ChatFilter.FilterString("fuck", settings).filteredString);
		
		settings = new FilterSettings();
		settings.censorWithMultipleChars = true;
		String censored = ChatFilter.FilterString("fuck", settings).filteredString;
		// There is still one character per letter, and each must come from specialCharacters; on
		// failure the message shows the whole string.
		assertEquals(4, censored.length());
		for (char c : censored.toCharArray()){
			assertTrue(settings.specialCharacters.indexOf(c) >= 0, censored);
		}
	}
	
	@Test
	void DisallowedCharactersAreRemovedAndReported(){
		FilterSettings settings = new FilterSettings();
		settings.allowDigitCharacters = false;
		settings.allowSpecialCharacters = false;
		settings.allowEmojiCharacters = false;
		settings.emojiCharacters.add('\u263A');
		ChatFilterResult result = ChatFilter.FilterString("hi 123 !? \u263A \u00E9\u2603", settings);
		// Disallowed characters are deleted, not starred: 123, !? and the added emoji go, while
		// the four spaces around them stay, as do é and the snowman (U+2603).
		assertEquals("hi    \u00E9\u2603", result.filteredString);
		assertTrue(result.containsDigitCharacters && result.containsSpecialCharacters && result.containsEmojiCharacters && result.containsNonArialCharacters);
		assertFalse(result.containsBadWords);
		
		settings.onlyUseArialCharacters = true;
		// Now the snowman, which is the non-Arial character, is removed too, while é stays.
		assertEquals("hi    \u00E9", ChatFilter.FilterString("hi 123 !? \u263A \u00E9\u2603", settings).filteredString);
	}
	
	@Test
	void ResultNamesTheBadWordsUsed(){
		ChatFilterResult result = ChatFilter.FilterString("shit and fuck");
		assertTrue(result.containsBadWords);
		// They are listed as fuck then shit, not in the order the message uses them.
		assertEquals(Arrays.asList("fuck", "shit"), result.usedBadWords);
	}
	
	@Test
	void DatabaseAddsEachWordOnceAndRemovesIt(){
		BadWordDatabase database = new BadWordDatabase(false);
		assertTrue(database.AddBadWord("Poop"));
		// Adding and removing ignore case, and each returns false when nothing changed.
		assertFalse(database.AddBadWord("pOOP"));
		assertTrue(database.AddSafeWord("Assassin"));
		assertFalse(database.AddSafeWord("ASSASSIN"));
		assertTrue(database.RemoveBadWord("POOP"));
		assertFalse(database.RemoveBadWord("poop"));
		assertTrue(database.RemoveSafeWord("assassin"));
		assertFalse(database.RemoveSafeWord("assassin"));
		// Even a database built with false holds these three safe words, in this order.
		assertEquals(Arrays.asList("pussycat", "sexual", "sexy"), database.safeWords);
	}
}
