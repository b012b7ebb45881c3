/*
 * Converts between bytes and Base64 characters with the standard alphabet, and can rewrite a file
 * in place with its encoded or decoded form. The static block builds decodeTable, mapping each
 * alphabet character to its 6-bit value and every other char below 256 to 0xff, which reads as -1
 * once stored as a byte. decode skips every character not in the table, so '=', spaces and line
 * breaks are ignored, while encode pads with '='. The file methods read the whole file into memory
 * before opening it again for writing.
 */
package com.lantevik.plugin.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 编码解码
 *
 */
public class Base64 {

    /**
     * encode indexes this only with 6-bit values 0 to 63, so the trailing '=' at index 64 is never
     * picked by index.
     */
    private static char[] encodeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
            .toCharArray();
    /**
     * Indexed by char value 0 to 255; decode tests for values above 255 before indexing, so
     * lookups stay in range.
     */
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i = 0; i < 256; i++)
            decodeTable[i] = (byte) 0xff;

        for (int i = 'A'; i <= 'Z'; i++)
            decodeTable[i] = (byte) (0 + (i - 'A'));

        for (int i = 'a'; i <= 'z'; i++)
            decodeTable[i] = (byte) (26 + (i - 'a'));

        for (int i = '0'; i <= '9'; i++)
            decodeTable[i] = (byte) (52 + (i - '0'));

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    private static byte[] readFileBytes(File file) throws IOException  {
        // reads a file and returns the contents as a byte array
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);

            byte[] data = new byte[16384]; // 16K 内存缓冲区
            int x;
            // Only positive counts are copied; -1 ends the loop at end of stream.
            while ((x = bis.read(data)) != -1) {
                if (x > 0)
                    buf.write(data, 0, x);
            }
            return buf.toByteArray();

        } finally {
            try {
                if (fis != null) fis.close();
                if (bis != null) bis.close();
                buf.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private static char[] readFileChars(File file) throws IOException {
        FileReader rdr = null;
        CharArrayWriter wtr = new CharArrayWriter();
        BufferedReader bis = null;
        try {
            rdr = new FileReader(file);
            bis = new BufferedReader(rdr);
            char[] data = new char[16384]; // 16K 内存缓冲区
            int x;
            while ((x = bis.read(data)) != -1) {
                if (x > 0)
                    wtr.write(data, 0, x);
            }
            return wtr.toCharArray();
        } finally {
            try {
                wtr.close();
                if (bis != null) bis.close();
                if (rdr != null) rdr.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    public static String decode(String s) {
        return new String(decode(s.toCharArray()));
    }

    public static void decode(File file) throws IOException {

        // The whole decode finishes in memory before FileOutputStream truncates the file, so the
        // source is fully read before it is overwritten.
        if (! file.exists()) {
            throw new FileNotFoundException(file.getPath());
        } else {
            byte[] decoded = decode(readFileChars(file)); // decode
            OutputStream wtr = null;
            OutputStream bos = null;
            try {
                wtr = new FileOutputStream(file);
                bos = new BufferedOutputStream(wtr);
                bos.write(decoded);
            } finally {
                try {
                    if (bos != null) bos.close();
                } finally {
                    if (wtr != null) wtr.close();
                }
            }
        }
    }

    public static byte[] decode( char[] data )
    {

        // The first pass counts only alphabet characters to size the output. For example, 3 valid
        // chars give 3/4*3 = 0 plus 2, so 2 bytes. A remainder of 1 adds nothing, because 6 bits
        // cannot make a byte.
        int len = data.length;
        for (int size = 0; size < data.length; size++) {
            if (data[size] > 255 || decodeTable[data[size]] < 0) // characters outside the alphabet are skipped
                len--;
        }

        //calculate the output length
        int len2 = len / 4 * 3;

        if (len % 4 == 3) len2 += 2;
        if (len % 4 == 2) len2++;

        byte[] out = new byte[len2]; //byte array to store output

        int shift = 0;
        int accum = 0;
        int index = 0;
        // Each valid char pushes 6 bits into accum. Once 8 or more are pending, the top 8 are
        // written and shift keeps the leftover count; after two chars shift is 12, so one byte is
        // written and 4 bits remain. Bits pushed past bit 31 are lost harmlessly, since only the
        // lowest shift+8 bits are read.
        for (int ix = 0; ix < data.length; ix++)
        {
            int value = data[ix] > 255 ? -1 : decodeTable[data[ix]];
            if (value >= 0) {
                accum <<= 6;
                shift += 6;
                accum |= value;
                if (shift >= 8)
                {
                    shift -= 8;
                    out[index++] = (byte) ((accum >> shift) & 0xff);
                }
            }
        }

        // A mismatch between the counted and written lengths throws Error rather than returning a
        // partly filled array.
        if (index != out.length) {
            throw new Error( "Miscalculated data length (wrote "
                    + index + " instead of " + out.length + ")" );
        }
        return out;
    }

    public static String encode(String s)  {
        // getBytes here and new String in decode(String) both use the platform default charset.
        return new String(encode(s.getBytes()));
    }

    public static void encode(File file) throws IOException {
        FileWriter wtr = null;
        BufferedWriter bos = null;
        if (! file.exists()) {
            throw new FileNotFoundException(file.getPath());
        } else {
            // The Base64 text replaces the file's bytes and is written through FileWriter.
            char[] decoded = encode(readFileBytes(file));
            try {
                wtr = new FileWriter(file);
                bos = new BufferedWriter(wtr);
                bos.write(decoded);
            } finally {
                try {
                    if (bos != null) bos.close();
                } finally {
                    if (wtr != null) wtr.close();
                }
            }
        }
    }

    public static char[] encode( byte[] in ) {
        int iLen = in.length;
        // With 4 input bytes, oDataLen = (16+2)/3 = 6 real characters and oLen = (4+2)/3*4 = 8, so
        // the last two output chars are '='.
        int oDataLen = (iLen*4+2)/3;  // output length without padding
        int oLen = (iLen+2)/3*4;  // output length including padding
        char[] out = new char[oLen];
        int ip = 0;
        int op = 0;
        while (ip < iLen) {

            int i0 = in[ip++] & 0xff;
            // Missing bytes in the final group read as 0; their output positions fall at or past
            // oDataLen, so the check below turns them into '='.
            int i1 = ip < iLen ? in[ip++] & 0xff : 0;
            int i2 = ip < iLen ? in[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;

            out[op++] = encodeAlphabet[o0];
            out[op++] = encodeAlphabet[o1];
            out[op] = op < oDataLen ? encodeAlphabet[o2] : '='; op++;
            out[op] = op < oDataLen ? encodeAlphabet[o3] : '='; op++;
        }
        return out;
    }
}
