package com.valdatro.magician.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static boolean checkPassword(String password, String md5PwdStr) {
        String s = getMD5String(password);
        return s.equals(md5PwdStr);
    }

    /**
     * 获取文件的MD5效验码
     * @param file
     * @return string
     * @throws IOException 
     */
    public static String getFileMD5String_old(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            FileChannel ch = in.getChannel();
            MappedByteBuffer mbb = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            synchronized (digest) {
                digest.update(mbb);
                return bytesToHex(digest.digest());
            }
        } finally {
            in.close();
        }
    }

    
    /**
     *  获取文件的MD5效验码
     * @param file
     * @return
     * @throws IOException
     */
    public static String getFileMD5String(File file) throws IOException{
    	FileInputStream in = new FileInputStream(file);
        synchronized (digest) {
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) > 0) {
                         digest.update(buffer,0,len);
                }
                return bytesToHex(digest.digest());
            } finally {
                digest.reset();
                in.close();
            }
        }
      }

    
    /**
     * Returns a MD5 hash as an HEX String representation of the passed-in String.
     *
     * @param s The String to be hashed.
     * @return A HEX String representation of the MD5 hash.
     */
    public static String getMD5String(String s) {
        byte[] bytes = s.getBytes();
        return getMD5String(bytes);
    }
    
    /**
     * Returns a MD5 hash as an HEX String representation of the passed-in byte[].
     *
     * @param bytes The byte[] to be hashed.
     * @return A HEX String representation of the MD5 hash.
     */
    public static String getMD5String(byte[] bytes) {
        synchronized (digest) {
            digest.update(bytes);
            return bytesToHex(digest.digest());
        }
    }

    /**
     * Converts a <code>byte</code> array into a HEX String
     * representation.
     *
     * @param bytes The byte array to convert to a HEX String.
     * @return An HEX String representation of the passed in MD5 byte array.
     */
    private static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * Converts a <code>byte</code> array into a HEX String representation
     * starting at the given offset and for the length specified.
     *
     * @param bytes  The byte array to convert to a HEX String.
     * @param offset The starting offset position in the array.
     * @param len    The length of the data to be converted.
     * @return An HEX String representation of the passed in MD5 byte array.
     */
    private static String bytesToHex(byte[] bytes, int offset, int len) {
        StringBuffer hex = new StringBuffer(len * 2);
        // end of the loop is exclusive (so it may actual be less than total length)
        int total = offset+len;
        
        for (int n = offset; n < total; n++)
            appendHexByte(bytes[n], hex);

        return hex.toString();
    }

    /**
     * Converts a byte into a HEX string and appends the values to
     * the end of the passed-in StringBuffer. It does not return any
     * value.
     *
     * @param b   The byte to convert into a HEX value.
     * @param buf The buffer to append the HEX values into.
     */
    private static void appendHexByte(byte b, StringBuffer buf) {
        char c1, c2;

        int v1 = ((int)b & 0xF0) >> 4;
        int v2 = (int) b & 0x0F;

        c1 = HEX_DIGITS[v1];
        c2 = HEX_DIGITS[v2];

        buf.append(c1);
        buf.append(c2);
    }


    protected static char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    protected static MessageDigest digest = null;
    
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
        	AppLog.p(e);
        }
    }

}
