package tbd.chatfilters;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Static entry points. Each short overload fills the missing arguments with
 * 'FilterSettings.filterSettings_default' and 'BadWordDatabase.dataBase_default'.
 */
public class ChatFilter {
	
	/*
	 * This class contains the chat filtering functions.
	 */
	
	
	public static ChatFilterResult FilterString(String input) {
		return FilterString(
			input, 
			FilterSettings.filterSettings_default, 
			BadWordDatabase.dataBase_default);
	}
			
	public static ChatFilterResult FilterString(String input, FilterSettings filterSettings) {
		return FilterString(
			input, 
			filterSettings, 
			BadWordDatabase.dataBase_default);
	}
	public static ChatFilterResult FilterString(String input, BadWordDatabase usedBadWordDatabase) {
		return FilterString(
			input, 
			FilterSettings.filterSettings_default, 
			usedBadWordDatabase);
	}
	
	/**
	 * The flags are computed on the raw input first, so they report what the caller sent even
	 * after characters are stripped. Stripping then runs in this order: digits, special, emoji,
	 * non-Arial. Bad words are censored last. A null input throws at toCharArray.
	 */
	public static ChatFilterResult FilterString(String input, FilterSettings filterSettings, BadWordDatabase usedBadWordDatabase) {
		ChatFilterResult result = new ChatFilterResult();
		
		/**** Set results ****/
		result.filteredString = input;  
		
		// Loop through all the characters for special conditions
		for(char i : input.toCharArray()) {
			
			// Check if contains a digit character
			if(Character.isDigit(i)) {
				result.containsDigitCharacters = true;
			}
			
			// Check if contains a special character
			if(filterSettings.specialCharacters.contains(i + "")) {
				// 'specialCharacters' is a String, so each char is matched as a one-character
				// string.
				result.containsSpecialCharacters = true;
			}
			
			// Check if contains an emoji character
			if(filterSettings.emojiCharacters.contains(i)) {
				result.containsEmojiCharacters = true;
			}	
			
			// Check if contains a non-arial character
			if(IsCharNonArial(i, filterSettings))
				result.containsNonArialCharacters = true;
		}
		
		/*** Remove digit characters ***/
		if(filterSettings.allowDigitCharacters == false) {
			String input2 = "";
			for(char i : result.filteredString.toCharArray()) {
				if(Character.isDigit(i) == false) {
					input2 += i;
				}
			}
			result.filteredString = input2;
		}
		
		/*** Remove special characters ***/
		if(filterSettings.allowSpecialCharacters == false) {
			String input2 = "";
			for(char i : result.filteredString.toCharArray()) {
				// The censor character is kept even when it appears in 'specialCharacters', as the
				// default '*' does.
				if(
					(filterSettings.specialCharacters.contains(i + "") == false ||
					(i + "").equals(filterSettings.charForCensoring + ""))
				)
					input2 += i;
			}
			result.filteredString = input2;
		}
		
		/*** Remove emoji characters ***/
		if(filterSettings.allowEmojiCharacters == false) {
			String input2 = "";
			for(char i : result.filteredString.toCharArray()) {
				if(filterSettings.emojiCharacters.contains(i) == false) {
					input2 += i;
				}
			}
			result.filteredString = input2;
		}
		
		/*** Use only Arial characters ***/
		if(filterSettings.onlyUseArialCharacters == true) {
			String input2 = "";
			for(char i : result.filteredString.toCharArray()) {
				if(IsCharNonArial(i, filterSettings) == false) {
					input2 += i;
				}
			}
			result.filteredString = input2;
		}
		
		/*** Remove bad words ***/
		if(filterSettings.censorBadWords == true) {
			for(String usedBadWord : usedBadWordDatabase.badWords) {
				
				// The bad word must be atleast 2 characters long
				if(usedBadWord.length() < 2) {
					continue;
				}
				
				// Generate censor style string
				String replaceWith = "";
				int replaceWith_charOffset = 0;
				
				// Inside this block 'censorBadWords' is already true, so only 'censorFirstChar'
				// decides whether the first letter is kept.
				if(filterSettings.censorFirstChar == false && filterSettings.censorBadWords == true) {
					replaceWith = usedBadWord.charAt(0) + "";
					replaceWith_charOffset = 1;
				} else if(filterSettings.censorFirstChar == false) {
					replaceWith = "";
					replaceWith_charOffset = 0;
				}
				
				// replaceWith always ends up exactly as long as the bad word. For example, "shit"
				// with 'censorFirstChar' false gives "s***".
				for(int c1 = 0; c1 < usedBadWord.length() - replaceWith_charOffset; c1++) {					
					// Random characters are picked once per bad word. Every match of that word in
					// this call gets the same replacement string.
					if(filterSettings.censorWithMultipleChars == true && filterSettings.specialCharacters != null && filterSettings.specialCharacters.length() >= 1) {
						
						/*** Randomly select the replace character ***/
						if(filterSettings.censorWithMultipleChars == true && filterSettings.specialCharacters.length() > 0) {
							replaceWith += filterSettings.specialCharacters.charAt(ThreadLocalRandom.current().nextInt(0, filterSettings.specialCharacters.length()));
						}					
						
					} else {
						
						/*** Use the set replacement character ***/
						replaceWith += filterSettings.charForCensoring;
					}
				}				
				
				// Each stage replaces at most one match per call, so all five stages repeat until
				// one full pass replaces nothing. The 150-pass cap bounds the loop if a
				// replacement keeps producing a match, for example when 'charForCensoring' is a
				// letter.
				int timeOutPrecautionI = 0;
				while(true) {
					
					// Replace with the censored bad word string
					ReplaceBadWordResult replaceBadWord_result0 = ReplaceBadWord(result.filteredString, usedBadWord, replaceWith, usedBadWordDatabase.safeWords, 0, filterSettings.maxBadWordCharacterGap);
					result.filteredString = replaceBadWord_result0.string;
					
					// Replace with the censored bad word string
					ReplaceBadWordResult replaceBadWord_result1 = ReplaceBadWord(result.filteredString, usedBadWord, replaceWith, usedBadWordDatabase.safeWords, 1, filterSettings.maxBadWordCharacterGap);
					result.filteredString = replaceBadWord_result1.string;
					
					// Replace with the censored bad word string
					ReplaceBadWordResult replaceBadWord_result2 = ReplaceBadWord(result.filteredString, usedBadWord, replaceWith, usedBadWordDatabase.safeWords, 2, filterSettings.maxBadWordCharacterGap);
					result.filteredString = replaceBadWord_result2.string;
					
					// Replace with the censored bad word string
					ReplaceBadWordResult replaceBadWord_result3 = ReplaceBadWord(result.filteredString, usedBadWord, replaceWith, usedBadWordDatabase.safeWords, 3, filterSettings.maxBadWordCharacterGap);
					result.filteredString = replaceBadWord_result3.string;
					
					// Replace with the censored bad word string
					ReplaceBadWordResult replaceBadWord_result4 = ReplaceBadWord(result.filteredString, usedBadWord, replaceWith, usedBadWordDatabase.safeWords, 4, filterSettings.maxBadWordCharacterGap);
					result.filteredString = replaceBadWord_result4.string;					
					
					// Mark the result if any of the stages found the bad word
					if(replaceBadWord_result0.replaced == true || replaceBadWord_result1.replaced == true || replaceBadWord_result2.replaced == true || replaceBadWord_result3.replaced == true || replaceBadWord_result4.replaced == true) {
						result.containsBadWords = true;
					}
					
					// Add any loose ends
					for(String usedBadWord1 : replaceBadWord_result0.usedBadWords) {						
						// usedBadWords stays lower-case with no duplicates.
						if(result.usedBadWords.contains(usedBadWord1.toLowerCase()) == false)
							result.usedBadWords.add(usedBadWord1.toLowerCase());
					}
					for(String usedBadWord1 : replaceBadWord_result1.usedBadWords) {						
						if(result.usedBadWords.contains(usedBadWord1.toLowerCase()) == false)
							result.usedBadWords.add(usedBadWord1.toLowerCase());
					}
					for(String usedBadWord1 : replaceBadWord_result2.usedBadWords) {						
						if(result.usedBadWords.contains(usedBadWord1.toLowerCase()) == false)
							result.usedBadWords.add(usedBadWord1.toLowerCase());
					}
					for(String usedBadWord1 : replaceBadWord_result3.usedBadWords) {						
						if(result.usedBadWords.contains(usedBadWord1.toLowerCase()) == false)
							result.usedBadWords.add(usedBadWord1.toLowerCase());
					}
					for(String usedBadWord1 : replaceBadWord_result4.usedBadWords) {						
						if(result.usedBadWords.contains(usedBadWord1.toLowerCase()) == false)
							result.usedBadWords.add(usedBadWord1.toLowerCase());
					}
					
					// Check if all the bad words are gone
					
					if(replaceBadWord_result0.replaced == false && replaceBadWord_result1.replaced == false) {
						if(replaceBadWord_result2.replaced == false && replaceBadWord_result3.replaced == false) {
							if(replaceBadWord_result4.replaced == false) {
								break;
							}
						}
					}
					
					timeOutPrecautionI++;
					
					// Time-out precaution
					if(timeOutPrecautionI >= 150) {
						break;
					}
					
				}			
			}
			
			// Return the finished result
			return result;
		}
		
		return result;
	}
	
	/*
	 * This is a helper function for 'FilterString()'. It gets a basic string, a replacement string,
	 * and replaces an instance of a bad word found among the characters selected by the stage.
	 * <p>
	 * Changes to the string aren't made when the selected characters form exactly a 'safeWord'.
	 * <p>
	 * Stage options:<br>
	 * - 0: Find bad word among all letters of 'input'.<br>
	 * - 1: Like stage 0, but only uses 'CAPITAL' letters.<br>
	 * - 2: Like stage 0, but only uses 'lower case' letters.<br>
	 * - 3: Find bad word with repeated characters collapsed, like 'Helllo' when the bad word is 'hello'.<br>
	 * - 4: Like stage 3, but only uses letters, skipping non-letter characters within 'input'.
	 * @param maxCharacterGap Sets up the maximum gap between the selected characters of 'input'. This is ignored in special circumstances.
	 * @return Returns a 'ReplaceBadWordResult' containing a 'replaced' boolean saying whether or not the string was changed.
	 */
	private static ReplaceBadWordResult ReplaceBadWord(String input, String toReplace, String replaceWith, ArrayList<String> safeWords, int replaceStage, int maxCharacterGap) {
		// An empty input returns an empty string with 'replaced' false.
		ReplaceBadWordResult result = new ReplaceBadWordResult("", false);
		
		// No point in filtering if this string is empty
		if(input.length() < 1) {
			return result;
		}
		
		// Limit the 'replaceStage' integer to values between 0 and 4
		if(replaceStage > 4) {
			replaceStage = 4;
		} else if(replaceStage < 0) {
			replaceStage = 0;
		}
		
		String inputWord = input;  
		
		// Get all the characters that are specific to the 'replaceStage'   
		ArrayList<CharAndInt> inputWordChars = new ArrayList<>();
		// Holds the previous input character whether or not it was kept. This makes stages 3 and 4
		// collapse only adjacent repeats: "Helllo" keeps "Helo". Starting from null, the first
		// character is never equal to it.
		String lastAddedChar = null;
		for(int c1 = 0; c1 < inputWord.length(); c1++) {
			if(replaceStage == 0 && Character.isLetter(inputWord.charAt(c1))) {
				inputWordChars.add(new CharAndInt(inputWord.charAt(c1), c1));
			} else if(replaceStage == 1 && Character.isUpperCase(inputWord.charAt(c1)) && Character.isLetter(inputWord.charAt(c1))) {
				inputWordChars.add(new CharAndInt(inputWord.charAt(c1), c1));
			} else if(replaceStage == 2 && Character.isLowerCase(inputWord.charAt(c1)) && Character.isLetter(inputWord.charAt(c1))) {
				inputWordChars.add(new CharAndInt(inputWord.charAt(c1), c1));
			} else if(replaceStage == 3 && (inputWord.charAt(c1) + "").equalsIgnoreCase(lastAddedChar + "") == false) {
				inputWordChars.add(new CharAndInt(inputWord.charAt(c1), c1));
			} else if(replaceStage == 4 && Character.isLetter(inputWord.charAt(c1)) && Character.isAlphabetic(inputWord.charAt(c1)) && (inputWord.charAt(c1) + "").equalsIgnoreCase(lastAddedChar + "") == false) {
				inputWordChars.add(new CharAndInt(inputWord.charAt(c1), c1));
			} 
			lastAddedChar = inputWord.charAt(c1) + "";
		}
		
		// Contains safe word
		String madeUpWord = "";
		// madeUpWord is built from the kept characters in order. A safe word only protects when it
		// equals the whole madeUpWord. Stage 0 turns "sexy" into "sexy" (protected) but turns
		// "sexy man" into "sexyman" (not protected).
		for(CharAndInt i : inputWordChars) {
			madeUpWord += i.ch;
		}
		boolean dontReplace = false;
		for(String safeWord : safeWords) {
			if(madeUpWord.equalsIgnoreCase(safeWord)) {
				dontReplace = true;
				break;
			}
		}
		
		// Check if it needs to be replaced
		if(dontReplace == false && madeUpWord.toLowerCase().contains(toReplace.toLowerCase()) == false) {
			dontReplace = true;
		}
		
		// Check the max character gap
		boolean ignoreMaxCharacterGap = false;
		// This measures the largest index distance between consecutive kept characters across the
		// entire input, not just inside the match. For example, stage 0 on "a--b" keeps indices 0
		// and 3, giving a gap of 3.
		int largestCharacterGap = 0;
		int lastCharIndex = -1;
		for(CharAndInt i : inputWordChars) {
			if(lastCharIndex < 0) {
				lastCharIndex = i.integer;
				continue;
			}
			
			// Get extent
			int distance_inputChars = Math.abs(lastCharIndex - i.integer);
			
			// Max character extent
			if(distance_inputChars > largestCharacterGap) {
				largestCharacterGap = distance_inputChars;
			}
			
			lastCharIndex = i.integer;
		}
		
		// Check if there are many non-arial characters, so that the 'maxCharacterGap' value can be ignored
		ArrayList<CharAndInt> inputWordAnalysis = new ArrayList<>();
		// Counts how often each distinct character occurs in the whole input. CharAndInt.integer
		// is reused here as a count.
		for(char c1 : input.toCharArray()) {
			boolean analyzedAlready = false;
			for(CharAndInt character2 : inputWordAnalysis) {
				if(character2.ch == c1) {
					character2.integer++;
					analyzedAlready = true;
					break;
				}
			}
			
			if(analyzedAlready == false) {
				inputWordAnalysis.add(new CharAndInt(c1, 1));
			}				
		}
		// Check if it contains many of one single character
		for(CharAndInt character2 : inputWordAnalysis) {
			// The gap limit is skipped when one character makes up more than half of the input.
			// For example, 'a' in "aa.a" is 3/4.
			float percentage1 = ((float)character2.integer / input.length());
			if(percentage1 > 0.5F) {
				ignoreMaxCharacterGap = true;
				break;
			}	
		}		
		if(ignoreMaxCharacterGap == false) {
			// Count number of arial characters
			int arialCharNumber = 0;
			for(CharAndInt character2 : inputWordAnalysis) {
				if(Character.isLetter(character2.ch) && Character.isAlphabetic(character2.ch) == true) {
					arialCharNumber += character2.integer;
				}
			}
			// It is also skipped when letters make up less than half of the input. For example, 2
			// letters in 5 characters is 0.4.
			float inputArialPercentage = (float)arialCharNumber / input.length();
			if(inputArialPercentage < 0.5F) {
				ignoreMaxCharacterGap = true;
			}
		}			
		
		// Only replace when the character gap is within 'maxCharacterGap', unless the gap check is ignored
		if(dontReplace == false && (largestCharacterGap <= maxCharacterGap || ignoreMaxCharacterGap == true)) {
					
			// Find out where the index of the string is
			int charIndex_inMadeUpWord = madeUpWord.toLowerCase().indexOf(toReplace.toLowerCase());
			
			// Loop through the character converted array list
			for(int c1 = charIndex_inMadeUpWord; c1 < charIndex_inMadeUpWord + inputWordChars.size(); c1++) {
				
				// replaceWith is as long as toReplace, so writes stay within the matched
				// characters. Later list positions are skipped.
				if(c1 < replaceWith.length() + charIndex_inMadeUpWord) {
				
					// Replace character
					inputWord = String_ReplaceAt(inputWord, inputWordChars.get(
						c1).integer, replaceWith.toLowerCase().charAt(c1 - charIndex_inMadeUpWord));
				}
			}
			
			// Set result
			result.replaced = true;
			if(result.usedBadWords.contains(toReplace.toLowerCase()) == false)
				result.usedBadWords.add(toReplace.toLowerCase());
		}	
		
		// Apply the string to the result
		result.string += inputWord + " ";
		// This trims every trailing space, including any the input already ended with.
		while(result.string.endsWith(" ")) {
			result.string = result.string.substring(0, result.string.length() - 1);
		}
		
		// Return result
		return result;
	}
	
	private static class ReplaceBadWordResult {
		String string;
		boolean replaced;
		
		public ArrayList<String> usedBadWords;
		
		public ReplaceBadWordResult(String string, boolean replaced) {
			this.string = string;
			this.replaced = replaced;
			this.usedBadWords = new ArrayList<>();
		}
	}
	
	/**
	 * Pairs a character with either its index in the input (stage selection) or its occurrence
	 * count (analysis).
	 */
	private static class CharAndInt {
		char ch;
		int integer;
		
		public CharAndInt(char ch, int integer) {
			this.ch = ch;
			this.integer = integer;
		}
	}	

	/**
	 * pos must lie inside the string; otherwise StringBuilder.setCharAt throws.
	 */
	private static String String_ReplaceAt(String string, int pos, char newCharacter) {
		StringBuilder stringBuilder = new StringBuilder(string); 
		stringBuilder.setCharAt(pos, newCharacter);
		return stringBuilder.toString();
	}
	
	private static boolean IsCharNonArial(char i, FilterSettings filterSettings) {
		// Space and '\n' always count as Arial. A one-character string can only equal
		// System.lineSeparator() on systems where the separator is one character long.
		if(i == ' ' || i == '\n' || (i + "").equals(System.lineSeparator())) {
			return false;
		}			
		// Any character that is not a letter, digit, special character, emoji, or the censor
		// character counts as non-Arial.
		if(
			Character.isAlphabetic(i) == true ||
			Character.isDigit(i) == true ||
			filterSettings.specialCharacters.contains(i + "") ||
			filterSettings.emojiCharacters.contains(i) ||
			filterSettings.charForCensoring == i
		) { 
			return false;
		}
		return true;
	}
}
