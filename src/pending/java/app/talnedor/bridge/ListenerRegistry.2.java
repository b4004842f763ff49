package app.talnedor.bridge;

import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import app.tinkproto.KeysetBuilder;
import app.tinkproto.KeysetKey;
import com.google.crypto.tink.proto.Keyset;
import android.support.v4.media.session.PrimitiveSet;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneNumberDesc;
import com.google.i18n.phonenumbers.internal.LRUCache;
import app.gsonreflect.TypeToken;
import app.keystore.KeysetReader;
import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rest of ListenerRegistry: the merged lambda cases that are copies of library code (Tink's keyset
 * handle and manager, protobuf's CodedOutputStreamWriter, Gson's TreeTypeAdapter context, libphonenumber's
 * RegexCache), moved out of ListenerRegistry.java. The served libraries provide these; nothing in the app
 * reaches them, so they stay out of the build.
 */
public final class ListenerRegistry implements com.google.gson.JsonSerializationContext, com.google.gson.JsonDeserializationContext {

    private final int kind;

    private final Object target;

    public static int newKeyId() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[4];
        int keyId;
        // positive, non-zero 31-bit id
        for (keyId = 0; keyId == 0; keyId = (bytes[0] & 0x7f) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff) {
            random.nextBytes(bytes);
        }
        return keyId;
    }

    public static final ListenerRegistry readKeysetHandle(KeysetReader reader, Aead masterKey) throws InvalidProtocolBufferException,
            CharConversionException, FileNotFoundException, GeneralSecurityException {
        EncryptedKeyset encrypted = EncryptedKeyset.parseFrom(reader.read(), ExtensionRegistryLite.getEmptyRegistry());
        // An empty ciphertext is rejected before any decrypt call, and a keyset that decrypts to
        // zero keys is rejected as well.
        if (encrypted.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        Keyset keyset;
        try {
            // Decryption passes empty associated data, so the stored ciphertext must have been
            // produced with empty associated data too.
            keyset = Keyset.parseFrom(masterKey.decrypt(encrypted.getEncryptedKeyset().toByteArray(), new byte[0]),
                    ExtensionRegistryLite.getEmptyRegistry());
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
        } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown as GeneralSecurityException, so callers handle one
            // exception type for both corrupt and undecryptable input.
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new ListenerRegistry(1, keyset);
    }

    public static ListenerRegistry newKeyData(String typeUrl, byte[] value) {
        MessageBuilder builder = KeyTemplate.newBuilder();
        builder.copyOnWrite();
        KeyTemplate.setTypeUrl((KeyTemplate) builder.instance, typeUrl);
        // The key value is copied into the template, so later changes to the array do not affect
        // it. The template always uses the TINK prefix.
        ByteString bytes = ByteString.copyFrom(0, value, value.length);
        builder.copyOnWrite();
        KeyTemplate.setValue((KeyTemplate) builder.instance, bytes);
        OutputPrefixType outputPrefixType = OutputPrefixType.TINK;
        builder.copyOnWrite();
        KeyTemplate.setOutputPrefixType((KeyTemplate) builder.instance, outputPrefixType);
        return new ListenerRegistry(0, (KeyTemplate) builder.build());
    }

    public final Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        PrimitiveWrapper wrapper = (PrimitiveWrapper) Registry.primitiveWrapperMap.get(primitiveClass);
        Class inputClass;
        if (wrapper == null) {
            inputClass = null;
        } else {
            inputClass = wrapper.getInputPrimitiveClass();
        }
        if (inputClass == null) {
            String message = "No wrapper found for ".concat(primitiveClass.getName());
            throw new GeneralSecurityException(message);
        }
        Keyset keyset = (Keyset) this.target;
        int marker = Util.loaded;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        boolean allPublic = true;
        int enabledCount = 0;
        boolean hasPrimary = false;
        KeyStatusType enabled;
        // The first pass only validates the keyset, and nothing is built until every ENABLED key
        // has passed. Keys in any other status are skipped here and also in the build loop below.
        while (true) {
            boolean hasNext = iterator.hasNext();
            enabled = KeyStatusType.ENABLED;
            if (!hasNext) {
                break;
            }
            KeysetKey key = (KeysetKey) iterator.next();
            if (key.getStatus() != enabled) {
                continue;
            }
            if (!key.hasKeyData()) {
                String message = String.format("key %d has no key data", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                String message = String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                String message = String.format("key %d has unknown status", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // A keyset with no primary is accepted only when every ENABLED key holds public asymmetric
        // material. Any other key type needs a primary.
        if (!hasPrimary && !allPublic) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        PrimitiveSet primitives = new PrimitiveSet(inputClass);
        for (KeysetKey key : (List<KeysetKey>) ((Keyset) this.target).getKeyList()) {
            if (key.getStatus() == enabled) {
                Object primitive = Registry.getPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), inputClass);
                if (key.getStatus() != enabled) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                // The prefix byte and key id become the identifier under which ciphertexts are
                // matched to keys. Ordinal 1 writes prefix byte 1 and ordinals 2 and 4 write
                // prefix byte 0, each followed by the 4-byte big-endian key id. For example, key
                // id 0x01020304 under ordinal 1 gives 01 01 02 03 04. Ordinal 3 uses the raw
                // prefix, and any other ordinal is rejected.
                int ordinal = key.getOutputPrefixType().ordinal();
                byte[] identifier;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            identifier = CryptoFormat.RAW_PREFIX;
                        } else {
                            if (ordinal != 4) {
                                throw new GeneralSecurityException("unknown output prefix type");
                            }
                            identifier = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                        }
                    } else {
                        identifier = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                    }
                } else {
                    identifier = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                }
                KeyStatusType status = key.getStatus();
                OutputPrefixType outputPrefixType = key.getOutputPrefixType();
                PrimitiveEntry entry = new PrimitiveEntry(primitive, identifier, status, outputPrefixType);
                ArrayList list = new ArrayList<>();
                list.add(entry);
                byte[] entryIdentifier = entry.getIdentifier();
                Prefix prefix = new Prefix(entryIdentifier);
                // Keys that share an identifier are kept together: the single-entry list is put
                // first, and if a list already existed, the old entries plus this one replace it
                // in insertion order. The stored lists are unmodifiable, so a new list is built
                // each time rather than appended to.
                List previous = (List) ((ConcurrentMap) primitives.primitives).put(prefix, Collections.unmodifiableList(list));
                if (previous != null) {
                    ArrayList merged = new ArrayList<>();
                    merged.addAll(previous);
                    merged.add(entry);
                    ((ConcurrentMap) primitives.primitives).put(prefix, Collections.unmodifiableList(merged));
                }
                // Only the key whose id equals the keyset's primary id becomes primary. It must be
                // ENABLED and already stored in the set under its identifier, which is why this
                // check follows the put above.
                if (key.getKeyId() == ((Keyset) this.target).getPrimaryKeyId()) {
                    if (entry.status != enabled) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (primitives.getPrimitive(entry.getIdentifier()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    primitives.primary = entry;
                }
            }
        }
        PrimitiveWrapper primitiveWrapper = (PrimitiveWrapper) Registry.primitiveWrapperMap.get(primitiveClass);
        if (primitiveWrapper == null) {
            String message = "No wrapper found for ".concat(((Class) primitives.primitiveClass).getName());
            throw new GeneralSecurityException(message);
        }
        if (!primitiveWrapper.getInputPrimitiveClass().equals((Class) primitives.primitiveClass)) {
            String message = "Wrong input primitive class, expected " + primitiveWrapper.getInputPrimitiveClass() + ", got "
                    + (Class) primitives.primitiveClass;
            throw new GeneralSecurityException(message);
        }
        return primitiveWrapper.wrap(primitives);
    }

    public final synchronized boolean hasKeyId(int keyId) {
        for (Iterator iterator = Collections.unmodifiableList(((Keyset) ((KeysetBuilder) this.target).instance).getKeyList()).iterator(); iterator.hasNext();) {
            KeysetKey key = (KeysetKey) iterator.next();
            if (key.getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final boolean matchesPattern(CharSequence charSequence, Phonemetadata$PhoneNumberDesc phoneNumberDesc) {
        String str = phoneNumberDesc.nationalNumberPattern;
        // An empty national pattern never matches. Otherwise the whole input must match the
        // pattern; a prefix match alone is not enough.
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((ListenerRegistry) this.target).getPattern(str).matcher(charSequence);
        if (matcher.lookingAt()) {
            return matcher.matches();
        }
        return false;
    }

    public final synchronized KeysetKey newKey(KeyTemplate template) throws GeneralSecurityException {
        KeyData keyData = Registry.newKeyData(template);
        int keyId;
        synchronized (this) {
            // New ids are drawn until one is not already used in the keyset being built. addKey
            // holds the same lock across choosing the id and adding the key, so two concurrent
            // adds cannot pick the same id.
            for (keyId = newKeyId(); hasKeyId(keyId); keyId = newKeyId()) {}
        }
        OutputPrefixType type = template.getOutputPrefixType();
        // A template with UNKNOWN_PREFIX still yields a usable key, because it falls back to the
        // TINK prefix. Every key made here starts ENABLED.
        OutputPrefixType outputPrefixType = type == OutputPrefixType.UNKNOWN_PREFIX ? OutputPrefixType.TINK : type;
        MessageBuilder builder = KeysetKey.newBuilder();
        builder.copyOnWrite();
        KeysetKey.setKeyData((KeysetKey) builder.instance, keyData);
        builder.copyOnWrite();
        KeysetKey.setKeyId((KeysetKey) builder.instance, keyId);
        builder.copyOnWrite();
        KeysetKey.setStatusEnabled((KeysetKey) builder.instance);
        builder.copyOnWrite();
        KeysetKey.setOutputPrefixType((KeysetKey) builder.instance, outputPrefixType);
        return (KeysetKey) builder.build();
    }

    public final void writeBool(int fieldNumber, boolean value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 0);
        // A bool is written as a varint (wire type 0) of exactly one byte, 0 or 1.
        output.write((byte) (value ? 1 : 0));
    }

    public final void writeBytes(int fieldNumber, ByteString value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 2);
        output.writeBytesNoTag(value);
    }

    public final void writeDouble(int fieldNumber, double value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        // Raw bits are used, so NaN payloads are written unchanged rather than being collapsed to
        // one canonical NaN.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 0);
        // As with int32, a negative enum value is written as a sign-extended 10-byte varint.
        output.writeInt32NoTag(value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, Schema schema, Object value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        AbstractMessageLite message = (AbstractMessageLite) value;
        // A group is framed by a start tag with wire type 3 and an end tag with wire type 4, both
        // carrying the same field number, with no length prefix.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        AbstractMessageLite message = (AbstractMessageLite) value;
        output.writeTag(fieldNumber, 2);
        // The length prefix is computed with the same schema that then writes the body. If the two
        // disagree, the encoded length will not match the bytes that follow.
        output.writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, output.wrapper);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeSInt32(int fieldNumber, int value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 0);
        // zigzag encoding
        output.writeUInt32NoTag(value >> 31 ^ value << 1);
    }

    public final void writeSInt64(int fieldNumber, long value) {
        // zigzag encoding
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeUInt32NoTag(value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final synchronized void addKey(KeyTemplate template) throws GeneralSecurityException {
        KeysetKey keysetKey = newKey(template);
        MessageBuilder builder = (KeysetBuilder) this.target;
        builder.copyOnWrite();
        Keyset.addKey((Keyset) builder.instance, keysetKey);
    }

    public final JsonElement serialize(Object src) {
        return ((TreeTypeAdapter) this.target).gson.toJsonTree(src);
    }

    public final JsonElement serialize(Object src, Type typeOfSrc) {
        return ((TreeTypeAdapter) this.target).gson.toJsonTree(src, typeOfSrc);
    }

    public final Object deserialize(JsonElement json, Type type) {
        Gson gson = ((TreeTypeAdapter) this.target).gson;
        TypeToken typeToken = new TypeToken<>(type);
        JsonTreeReader reader = new JsonTreeReader(JsonTreeReader.UNREADABLE_READER);
        reader.stack = new Object[32];
        reader.stackSize = 0;
        reader.pathNames = new String[32];
        reader.pathIndices = new int[32];
        reader.push(json);
        return gson.fromJson(reader, typeToken);
    }

    public final synchronized ListenerRegistry getKeysetHandle() throws GeneralSecurityException {
        Keyset keyset = (Keyset) ((KeysetBuilder) this.target).build();
        // A builder with no keys cannot produce a handle.
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new ListenerRegistry(1, keyset);
    }

    public final Pattern getPattern(String regex) {
        LRUCache cache = (LRUCache) this.target;
        Object cached;
        // The lookup and the insert take the lock separately, so two threads may both compile the
        // same regex. Either result may then stay cached.
        synchronized (cache) {
            cached = cache.map.get(regex);
        }
        Pattern pattern = (Pattern) cached;
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            LRUCache writeCache = (LRUCache) this.target;
            synchronized (writeCache) {
                writeCache.map.put(regex, pattern);
            }
        }
        return pattern;
    }

    private ListenerRegistry(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ListenerRegistry(TreeTypeAdapter treeTypeAdapter) {
        this(7, treeTypeAdapter);
    }

    public ListenerRegistry(CodedOutputStream output) {
        this.kind = 4;
        Internal.checkNotNull("output", output);
        this.target = output;
        // The stream's wrapper is pointed at this adapter, so the nested schema.writeTo calls in
        // writeGroup and writeMessage write back through these methods. The null check runs before
        // the field is assigned.
        output.wrapper = this;
    }

    public final String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 wraps a whole Keyset. Its string form is built from Util.getKeysetInfo
                // rather than the Keyset object itself.
                return Util.getKeysetInfo((Keyset) this.target).toString();
            default:
                return super.toString();
        }
    }

    public ListenerRegistry() {
        this.kind = 9;
        this.target = new LRUCache();
    }
}
