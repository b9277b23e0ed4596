package tbd.chatfilters;

import java.util.ArrayList;

// 'FilterSettings' are the various settings for 'ChatFilter'.
public class FilterSettings {
	
	/**
	 * Shared settings used by every FilterString overload that takes no settings. Changing a field
	 * here changes all of those calls.
	 */
	public static FilterSettings filterSettings_default;

	static {
		filterSettings_default = new FilterSettings();
	}
	
	/**
	 * Whether or not to allow bad words (Defaults to 'true').
	 */
	@Deprecated
	public boolean allowBadWords = true;
	
	/**
	 * Whether or not to allow the 'censorFirstChar' feature ('false' means that the first character of all censored bad words will be that character).
	 */
	public boolean censorFirstChar = true;
	
	/**
	 * Whether or not to censor all bad words.
	 */
	public boolean censorBadWords = false;
	
	/**
	 * Whether or not to allow digit characters (0, 1, 2, 3, ...).
	 */
	public boolean allowDigitCharacters = false;
	
	/**
	 * Whether or not to allow special characters (!, #, $, %, ...).
	 */
	public boolean allowSpecialCharacters = false;
	
	/**
	 * Whether or not to allow popular emoji characters.
	 */
	public boolean allowEmojiCharacters = false;
	
	/**
	 * Whether or not to only allow Arial characters.
	 */
	public boolean onlyUseArialCharacters = false;
	
	/**
	 * Whether or not to allow the use of multiple random characters from the 'specialCharacter'
	 * string for the 'charForCensoring' char (defaults to 'false').
	 */
	public boolean censorWithMultipleChars = false;		
	
	/**
	 * The popular emoji characters.
	 */
	public ArrayList<Character> emojiCharacters;
	
	/**
	 * The special characters (!, #, $, ...).
	 */
	public String specialCharacters;
	
	/**
	 * The censor character, like a '*' ('12345*' or 'abcdef*').
	 */
	public char charForCensoring;
	
	/**
	 * The maximum character gap for bad words found in a string (on filter-out).
	 * This is helpful to setting up a gap for bad words hiding super bad words within normal words.
	 * <p>
	 * Example:<br>
	 * For a word named 'Hello', when this variable is set to '0', then bad words like the word 'hell' 
	 * wouldn't be filtered out (this '0' spacing value is great for setting up filter rules for words
	 * without set spacing for the words). When it is set to 1 or higher, then the rule would be filtered out.
	 */
	public int maxBadWordCharacterGap = 5;
		
	/**
	 * The constructor overrides several field initializers. As a result, a new FilterSettings
	 * censors bad words and strips nothing.
	 */
	public FilterSettings() {
		Constructor();
	}
	
	private void Constructor() {
	
		// Define variables
		this.allowBadWords = true;
		this.censorBadWords = true;
		this.allowDigitCharacters = true;
		this.allowSpecialCharacters = true;
		this.allowEmojiCharacters = true;
		this.onlyUseArialCharacters = false;		
		
		// EmojiCharacters list, empty by default; it's case sensitive
		this.emojiCharacters = new ArrayList<>();
		
		// Special characters string
		this.specialCharacters = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
		
		// Char for censoring
		this.charForCensoring = '*';
	}	
}
