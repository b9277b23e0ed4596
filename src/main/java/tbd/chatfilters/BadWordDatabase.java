package tbd.chatfilters;

import java.util.ArrayList;

// A 'BadWordDatabase' Stores a list of bad words to be used by 'ChatFilter'.
public class BadWordDatabase {
	
	/**
	 * Shared database used by every 'ChatFilter.FilterString()' overload that takes no database.
	 * It is built with the default word list when the class loads, so words added to it affect all
	 * such calls.
	 */
	public static BadWordDatabase dataBase_default;
	
	static {
		dataBase_default = new BadWordDatabase(true);
	}
	
	/**
	 * Entries added through the Add methods are always lower-cased. The lists are public, so code
	 * outside this class can still insert other casing or null.
	 */
	public ArrayList<String> 
		badWords,
		safeWords;
	
	/**
	 * Creates a default 'BadWordDatabase' which will filter some default
	 * profane words upon usage with the 'ChatFilter' class.
	 */
	public BadWordDatabase() {
		Constructor(true);
	}
	
	/**
	 * Creates a 'BadWordDatabase' which, if allowed, will have an initial
	 * set of profane words built-in to be filtered with the 'ChatFilter'
	 * class.
	 */
	public BadWordDatabase(boolean enableDefaultBadWords) {
		Constructor(enableDefaultBadWords);
	}
	
	/**
	 * Shared body of both constructors. The default safe words are added even when the default bad
	 * words are disabled.
	 */
	private void Constructor(boolean enableDefaultBadWords) {
		
		/*** The list of words that are banned ***/
		this.badWords = new ArrayList<>();
		
		/*** The list of words that are safe ***/
		/* Words in this list will typically contain a profane word for filter setups
		 * that detect profane words within words.
		 */
		this.safeWords = new ArrayList<>();
		
		// Add default bad words
		if(enableDefaultBadWords) {
			this.AddBadWord(new char[] {'F','U','C','K'});
			this.AddBadWord(new char[] {'B','I','T','C','H'});
			this.AddBadWord(new char[] {'N','I','G','G','A'});
			this.AddBadWord(new char[] {'A','S','S'});
			this.AddBadWord(new char[] {'P','E','N','I','S'});
			this.AddBadWord(new char[] {'D','I','C','K'});
			this.AddBadWord(new char[] {'P','U','S','S','Y'});
			this.AddBadWord(new char[] {'B','U','T','T'});
			this.AddBadWord(new char[] {'S','E','X'});
			this.AddBadWord(new char[] {'R','A','P','E'});
			this.AddBadWord(new char[] {'S','T','R','A','N','G','L','E'});
			this.AddBadWord(new char[] {'S','H','I','T'});
		}
		
		// Add default safe words
		this.AddSafeWord(new String(new char[] {'P','U','S','S','Y','C','A','T'}));
		this.AddSafeWord(new String(new char[] {'S','E','X','U','A','L'}));
		this.AddSafeWord(new String(new char[] {'S','E','X','Y'}));
	}
	
	/**
	 * Tries to add a bad word to the datebase. Returns true upon success or false upon failure.
	 * <p>
	 * This will be case ignored.
	 */
	public boolean AddBadWord(String badWord) {
		// Recreates the list if outside code set it to null, since the field is public.
		if(this.badWords == null) {
			this.badWords = new ArrayList<>();
		}
		
		// The duplicate check ignores case, so adding "Ass" after "ass" returns false and leaves
		// the list unchanged. A null badWord throws a NullPointerException at the toLowerCase
		// call.
		boolean alreadyAdded = false;
		for(String i : this.badWords) {
			if(i.equalsIgnoreCase(badWord)) {
				alreadyAdded = true;
			}
		}
		if(alreadyAdded == false) {
			this.badWords.add(badWord.toLowerCase());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tries to add a bad word to the datebase. Returns true upon success or false upon failure.
	 * <p>
	 * This will be case ignored.
	 */
	public boolean AddBadWord(char[] badWord) {
		return this.AddBadWord(new String(badWord));
	}	
	
	/**
	 * Tries to remove a bad word from the datebase. Returns true if the bad word was successfully removed or false if it wasn't removed.
	 */
	public boolean RemoveBadWord(String badWord) {
		if(this.badWords == null) {
			return false;
		}
		
		// Matches are first overwritten with "null" and removed after the scan, so indices do not
		// shift while the loop is running.
		boolean removedBadWord = false;
		for(int i = 0; i < this.badWords.size(); i++) {
			if(this.badWords.get(i).toLowerCase().equals(badWord.toLowerCase())) {
				this.badWords.set(i, "null");
				removedBadWord = true;
			}
		}
		// remove(Object) drops one occurrence per call, so it repeats until none are left.
		while(this.badWords.contains("null")) {
			this.badWords.remove("null");
		}
		return removedBadWord;
	}
		
	/**
	 * Tries to remove a bad word from the datebase. Returns true if the bad word was successfully removed or false if it wasn't removed.
	 */
	public boolean RemoveBadWord(char[] badWord) {
		return this.RemoveBadWord(new String(badWord));
	}
	
	/**
	 * Tries to add a safe word to the datebase. Returns true upon success or false upon failure.
	 * <p>
	 * This will be case ignored.
	 */
	public boolean AddSafeWord(String safeWord) {
		if(this.safeWords == null) {
			this.safeWords = new ArrayList<>();
		}
		
		// This uses the same case-insensitive duplicate rule as AddBadWord.
		boolean alreadyAdded = false;
		for(String i : this.safeWords) {
			if(i.toLowerCase().equals(safeWord.toLowerCase())) {
				alreadyAdded = true;
			}
		}
		if(alreadyAdded == false) {
			this.safeWords.add(safeWord.toLowerCase());
			return true;
		} else {
			return false;
		}
	}	
	
	/**
	 * Tries to remove a safe word from the datebase. Returns true if the safe word was successfully removed or false if it wasn't removed.
	 */
	public boolean RemoveSafeWord(String safeWord) {
		if(this.safeWords == null) {
			return false;
		}
		
		boolean removedSafeWord = false;
		for(int i = 0; i < this.safeWords.size(); i++) {
			if(this.safeWords.get(i).toLowerCase().equals(safeWord.toLowerCase())) {
				this.safeWords.set(i, "null");
				removedSafeWord = true;
			}
		}
		while(this.safeWords.contains("null")) {
			this.safeWords.remove("null");
		}
		return removedSafeWord;
	}
}
