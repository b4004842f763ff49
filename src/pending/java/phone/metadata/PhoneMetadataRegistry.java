/*
 * A shared registry that exposes a metadata reader, a resource loader, and a metadata path rooted
 * at the phone number metadata prefix.
 */
package phone.metadata;

import functions.IndexedFunction;

import loading.MetadataReader;
import loading.ResourceLoader;

import source.MetadataPath;
import source.MetadataStore;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry {
    private static final String PHONE_METADATA_FILE_PREFIX = "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto";
    /**
     * Created eagerly when the class is initialized, and used as the process-wide instance.
     */
    public static final PhoneMetadataRegistry instance = new PhoneMetadataRegistry();
    public final MetadataReader countryCodeToRegionCodeMap = new MetadataReader();
    public final ResourceLoader geocodingProviderLoader = new ResourceLoader();
    /**
     * Built from the prefix constant, so changing that constant changes where phone number
     * metadata is looked up.
     */
    public final MetadataPath phoneMetadataLoader = new MetadataPath(PHONE_METADATA_FILE_PREFIX);

    public PhoneMetadataRegistry() {
        new MetadataStore(new IndexedFunction(24));
        new MetadataStore(new IndexedFunction(23));
        new ConcurrentHashMap<>();
        new MetadataPath("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new MetadataPath("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

}
