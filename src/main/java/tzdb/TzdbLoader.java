/*
 * When load runs, the bundled time-zone data is read from assets first and registered afterwards.
 * Any IOException from opening or reading the asset is turned into an unchecked exception, so
 * registration never happens with a missing asset.
 */
package tzdb;

import android.content.Context;

import zone.DataLoader;
import zone.TzdbDataReader;
import zone.TzdbRegistry;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads {@code org/threeten/bp/TZDB.dat} from the app assets with {@link TzdbDataReader}
 * and registers it with {@link TzdbRegistry}.
 */
public final class TzdbLoader extends DataLoader {

    public final Context context;
    public final String dataPath;

    public TzdbLoader(Context context) {
        this.context = context;
        this.dataPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void load() {
        InputStream is = null;
        TzdbDataReader loader;
        try {
            is = context.getAssets().open(dataPath);
            loader = new TzdbDataReader(is);
        } catch (IOException e) {
            // Any IOException here, not only a missing file, is reported with this message.
            throw new IllegalStateException(dataPath + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                    // ignore
                }
            }
        }
        // Runs only after the stream is closed, so the reader must not need the stream past its
        // construction.
        TzdbRegistry.register(loader);
    }
}
