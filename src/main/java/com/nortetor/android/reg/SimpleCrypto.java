// Stand-in: the app's decoder of hidden values is not part of this project, and this class decodes
// nothing. Update catches the exception and stores an empty adid.
package com.nortetor.android.reg;

public class SimpleCrypto {
	/**
	 * Always throws, so callers must catch Exception and never get a decoded string back.
	 */
	public static String decrypt(String seed, String encrypted) throws Exception {
		throw new Exception("SimpleCrypto is a stand-in and decodes nothing");
	}
}
