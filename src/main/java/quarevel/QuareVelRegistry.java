package quarevel;

import loader.PhoneMetadataLoader;
import metadatainit.MetadataInitializer;
import resources.MetadataParser;
import app.resources.ResourceOpener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the sources of phone number metadata stored in the libphonenumber
 * data file format.
 */
public final class QuareVelRegistry {
    /**
     * Shared registry built once when the class loads; every caller gets this same object.
     */
    public static final QuareVelRegistry instance = new QuareVelRegistry();

    public final MetadataParser metadataSource = new MetadataParser(0);
    public final ResourceOpener alternateFormatsSource = new ResourceOpener();
    /**
     * The loader reads resources under this path as its file prefix.
     */
    public final PhoneMetadataLoader quareVelLoader = new PhoneMetadataLoader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    /**
     * Only the three fields above stay reachable after construction.
     */
    public QuareVelRegistry() {
        // The objects and file prefixes built here are not kept.
        new MetadataInitializer();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
