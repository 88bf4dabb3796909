/*
 * Turns a string into GZIP-compressed UTF-8 bytes and back, so that a string passed through
 * compress and then decompress comes back unchanged.
 */
package com.dorrono.channels.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CacheCompressUtils {

	public static byte[] compress(String data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bos);
		gzip.write(data.getBytes("UTF-8"));
		// Closing the GZIP stream writes its last block and trailer into bos; reading bos before
		// this would give a stream that decompress cannot read.
		gzip.close();
		return bos.toByteArray();
	}

	public static String decompress(byte[] compressed) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed));
		try {
			return new String(gzip.readAllBytes(), "UTF-8");
		} finally {
			gzip.close();
		}
	}
}
