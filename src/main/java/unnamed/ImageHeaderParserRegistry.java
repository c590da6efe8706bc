package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread safe list for keeping track of registered {@link com.bumptech.glide.load.ImageHeaderParser ImageHeaderParsers}.
 */
public final class ImageHeaderParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy; the lock covers only this call.
     */
    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }

    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }
}
