package pttserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in server's accounts, read from its data file (users with activation codes, contacts, groups). */
public final class Accounts {
    /** One user: id, display name, activation code and the ids of the contacts on the user's list. */
    public static final class User {
        public int id;
        public String name;
        public String code;
        public List<Integer> contacts = new ArrayList<>();
        /** The department the user belongs to, within the customer. */
        public String department;
        /** Whether the user's client shows its groups as channels (TX/RX per channel) instead of a group list. */
        public boolean channels;
        /** The group the user's emergency calls go to (0: none). */
        public int emergencyGroup;
        /** Where the user stands until its device uploads a position: latitude and longitude in degrees; may be null. */
        public double[] position;
        /**
         * How the user signs in again at the OAuth sign-in page: "token" (the page gives an access token) or "code" (a
         * code the token page trades for one); null: the configuration names no OAuth.
         */
        public String oauth;
        /** The device's ECDSA public key (97 bytes, 0x04 X Y) sent at provisioning; null until then. */
        public transient byte[] devicePublicKey;
        /** The token the device was given at provisioning, which its configuration requests carry; null until then. */
        public transient String deviceToken;
        /** Whether the user signed out since its device was last provisioned or given an access token. */
        public transient boolean signedOut;
        /** The service states the device last reported (register, idle updates): DND (with silent), location, duty mode. */
        public transient int dnd, location = 1, duty = 1;
        /** The versions of the user's contact and group lists, raised on each change. */
        public transient int contactsVersion = 1, groupsVersion = 1;
        /** The contacts and groups (by id) the user made favourites, and those the user blocked. */
        public transient Set<Integer> favorites = new HashSet<>(), blocked = new HashSet<>();
    }

    /** One group: id, name, its members' ids, its channel number (0: none) and, for a group a user made, its owner. */
    public static final class Group {
        public int id;
        public String name;
        public List<Integer> members = new ArrayList<>();
        public int channel;
        public int owner;
        /** The version of the group's member list, raised on each change. */
        public transient int version = 1;
    }

    /** The customer (the organisation) every account belongs to. */
    public String customer;
    public List<User> users = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();

    public static Accounts read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Accounts.class);
        }
    }

    /** The user whose activation code this is, case aside; null for an unknown code. */
    public synchronized User byCode(String code) {
        for (User user : users) {
            if (user.code.equalsIgnoreCase(code)) return user;
        }
        return null;
    }

    /** The user whose device was given this token at provisioning; null for an unknown token. */
    public synchronized User byDeviceToken(String token) {
        for (User user : users) {
            if (token.equals(user.deviceToken)) return user;
        }
        return null;
    }

    public synchronized Group group(int id) {
        for (Group group : groups) {
            if (group.id == id) return group;
        }
        return null;
    }

    public synchronized User byId(int id) {
        for (User user : users) {
            if (user.id == id) return user;
        }
        return null;
    }
}
