// Stand-in for Guava's Preconditions.checkElementIndex and Kotlin's File.readBytes.
package e0;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class i_2 {
    public static int n(int index, int size) {
        return java.util.Objects.checkIndex(index, size);
    }

    public static byte[] a0(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
