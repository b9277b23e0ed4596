package tbd.chatfilters;

import java.util.ArrayList;

// A 'ChatFilterResult' contains data about the result from filtering something with 'ChatFilter.FilterString()'
public class ChatFilterResult {
	
	// The filtered string result
	public String filteredString;
	
	// If the string contains bad words
	public boolean containsBadWords;
	// If the string contains digit characters
	public boolean containsDigitCharacters;
	// If the string contains special characters
	public boolean containsSpecialCharacters;
	// If the string contains emoji characters ('FilterSettings.emojiCharacters')
	public boolean containsEmojiCharacters;
	// If the string contains non-arial characters
	public boolean containsNonArialCharacters;
	
	// The bad words used (contained) in the input string
	public ArrayList<String> usedBadWords;
	
	/**
	 * FilterString overwrites filteredString with the input right away. Every flag starts false.
	 */
	public ChatFilterResult() {
		Constructor();
	}
	
	private void Constructor() {
		this.filteredString = "";
		
		this.containsBadWords = false;
		this.containsDigitCharacters = false;
		this.containsSpecialCharacters = false;
		this.containsEmojiCharacters = false;
		this.containsNonArialCharacters = false;
		
		// Filled only when 'censorBadWords' is set. Entries are lower-case and without duplicates.
		this.usedBadWords = new ArrayList<>();
	}
}
