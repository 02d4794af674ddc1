/*
 * Static helpers for hex formatting, byte-prefix matching and int-to-long array widening. Also
 * holds thin wrappers over android.system.Os file-descriptor calls and over MediaMetadataRetriever
 * data-source setup.
 */
package app.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

abstract class ByteUtils {
    static String toHex(byte[] array) {
        StringBuilder builder = new StringBuilder(2 * array.length);
        for (int i = 0; i < array.length; i++) {
            // %02x treats a negative byte as unsigned, giving two lowercase digits per byte. For
            // example, {0x0a, (byte) 0xff} becomes "0aff", which fills the builder's capacity
            // exactly.
            builder.append(String.format("%02x", array[i]));
        }
        return builder.toString();
    }

    static boolean startsWith(byte[] array, byte[] subarray) {
        // A null on either side gives false, while an empty subarray matches any non-null array.
        if (array == null || subarray == null) {
            return false;
        }

        if (array.length < subarray.length) {
            return false;
        }

        for (int i = 0; i < subarray.length; i++) {
            if (array[i] != subarray[i]) {
                return false;
            }
        }

        return true;
    }

    static long[] toLongArray(Object source) {
        if (source instanceof int[]) {
            int[] iArray = (int[]) source;
            long[] lArray = new long[iArray.length];

            for (int i = 0; i < iArray.length; ++i) {
                lArray[i] = iArray[i];
            }
            return lArray;
        }

        if (source instanceof long[]) {
            // A long array is returned as the same instance, not copied. Any other type, including
            // null, gives null.
            return (long[]) source;
        }

        return null;
    }

    abstract static class FileDescriptorOs {
        static FileDescriptor dup(FileDescriptor fildes) throws ErrnoException {
            return Os.dup(fildes);
        }

        static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        /**
         * Returns the resulting offset from the start of the file. whence takes the OsConstants
         * SEEK values.
         */
        static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }

    abstract static class MediaRetrieverHelper {
        static void attachDataSource(MediaMetadataRetriever retriever, MediaDataSource source) {
            retriever.setDataSource(source);
        }
    }
}
