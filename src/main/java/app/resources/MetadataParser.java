/*
 * Reads d_2 entries from a serialized stream: an int count comes first, then that many entries,
 * each filled by d_2.readExternal. A null stream gives an empty list. An empty result or any
 * IOException becomes IllegalStateException. Any stream that is not null is closed afterwards.
 */
package app.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import sc.d_2;

public final class MetadataParser {

    public static final Logger logger = Logger.getLogger(MetadataParser.class.getName());

    public MetadataParser() {}

    /**
     * The int argument is ignored; neither constructor sets state.
     */
    public MetadataParser(int i) {}

    public final List<d_2> readMetadata(InputStream inputStream) {
        if (inputStream == null) {
            return Collections.emptyList();
        }
        ObjectInputStream objectInputStream = null;
        try {
            try {
                // If reading the stream header fails here, objectInputStream stays null and the
                // finally block closes the raw stream instead.
                objectInputStream = new ObjectInputStream(inputStream);
                List<d_2> metadataList = new ArrayList<>();
                // A count of 0 or below skips the loop and ends in the "Empty metadata" exception.
                // A count of 3 builds three entries, read one after another from the same stream.
                int entriesCount = objectInputStream.readInt();
                for (int i = 0; i < entriesCount; i++) {
                    d_2 entity = new d_2();
                    entity.readExternal(objectInputStream);
                    metadataList.add(entity);
                }
                if (metadataList.isEmpty()) {
                    throw new IllegalStateException("Empty metadata");
                }
                return metadataList;
            } catch (IOException e) {
                throw new IllegalStateException("Unable to parse metadata file", e);
            }
        } finally {
            // Closes the object stream if it was opened, otherwise the raw stream.
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                } else {
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
        }
    }
}
