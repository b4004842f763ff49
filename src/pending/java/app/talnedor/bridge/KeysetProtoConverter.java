/*
 * Builds a KeysetSummary from a keyset, copying its primary key id and, for each key, the type
 * URL, status, output prefix type and key id. It copies only these fields from each key. The
 * protobuf-lite builders are driven by hand, calling copyOnWrite before each static setter writes
 * to builder.instance.
 */
package app.talnedor.bridge;

import com.milalia.eptt.android.service.AudioDeviceManager;
import app.keyset.KeySummary;
import app.keyset.KeysetSummary;
import usecase.OauthUseCase;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Builds a summary of a keyset.
 */
public abstract class KeysetProtoConverter {
    public static final int DEFAULT_VERSION;

    static {
        DEFAULT_VERSION = 0;
        Charset.forName("UTF-8");
    }

    public static KeysetSummary convertKeyset(OauthUseCase keyset) {
        GeneratedMessageLite.Builder builder = KeysetSummary.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        // copyOnWrite gives the builder its own mutable instance before the static setter changes
        // it; every setter call here follows this same pairing.
        builder.copyOnWrite();
        KeysetSummary.setPrimaryKeyId((KeysetSummary) builder.instance, primaryKeyId);
        // Keys are added in getKeyList order; an empty list yields a summary holding only the
        // primary key id.
        for (AudioDeviceManager entry : (List<AudioDeviceManager>) keyset.getKeyList()) {
            GeneratedMessageLite.Builder keyBuilder = KeySummary.newBuilder();
            String typeUrl = entry.getKeyData().getTypeUrl();
            keyBuilder.copyOnWrite();
            KeySummary.setTypeUrl((KeySummary) keyBuilder.instance, typeUrl);
            KeyStatusType status = entry.getStatus();
            keyBuilder.copyOnWrite();
            KeySummary.setStatus((KeySummary) keyBuilder.instance, status);
            OutputPrefixType outputPrefixType = entry.getOutputPrefixType();
            keyBuilder.copyOnWrite();
            KeySummary.setOutputPrefixType((KeySummary) keyBuilder.instance, outputPrefixType);
            int keyId = entry.getKeyId();
            keyBuilder.copyOnWrite();
            KeySummary.setKeyId((KeySummary) keyBuilder.instance, keyId);
            // Each key summary is built complete before it is added, so later changes to
            // keyBuilder cannot reach the added key.
            KeySummary key = (KeySummary) keyBuilder.build();
            builder.copyOnWrite();
            KeysetSummary.addKey((KeysetSummary) builder.instance, key);
        }
        return (KeysetSummary) builder.build();
    }
}
