/*
 * Computes SHA-1 digests of a string or byte array, requesting the algorithm by its standard alias
 * "SHA" and turning its absence into an unchecked exception.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Hash{
	public static byte[] sha1(final String message){
		final MessageDigest md;
		try{
			md = MessageDigest.getInstance("SHA");
		}
		catch(NoSuchAlgorithmException exc){
			throw new RuntimeException(exc);
		}
		// getBytes encodes with the platform default charset.
		md.update(message.getBytes());
		return md.digest();
	}
	public static byte[] sha1(final byte[] rawData){
		MessageDigest md;
		try{
			md = MessageDigest.getInstance("SHA");
		} catch (NoSuchAlgorithmException exc) {
			throw new RuntimeException(exc);
		}
		md.update(rawData);
		return md.digest();
	}
}
