package app.util2;

import app.text.NullChecks;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Participant;

public abstract class ContactMapper {
   public static final boolean hasLocationIdle(ContactList.Entry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.hasLocationIdle;
   }

   /**
    * The contact reports a location, so it can stand as a pin on the map.
    */
   public static final boolean hasLocation(ContactList.Entry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.hasLocation;
   }

   public static final boolean isMappable(ContactList.Entry entry) {
      return hasLocation(entry);
   }

   /**
    * A networkType of 0 counts as no network.
    */
   public static final boolean hasNetwork(ContactList.Entry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.networkType != 0;
   }

   /**
    * Copies only the id and the three name fields. Every other Participant field keeps its
    * default.
    */
   public static final Participant toParticipant(ContactList.Entry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      Participant participant = new Participant();
      participant.userId = entry.id;
      participant.name = entry.username;
      participant.firstName = entry.firstName;
      participant.lastName = entry.lastName;
      return participant;
   }

   /**
    * The touch contact list's name for {@link #isMappable}: the contacts it pins on the map.
    */
   public static final boolean isEligible(ContactList.Entry entry) {
      return isMappable(entry);
   }

   /**
    * The touch contact list's name for {@link #hasNetwork}: a contact on another (radio) network.
    */
   public static final boolean isRemote(ContactList.Entry entry) {
      return hasNetwork(entry);
   }

   /**
    * One of the list's own entries rather than a user: these carry negative ids, as the channel
    * list's special group (-3) does. Checking one in the member selection clears the others.
    */
   public static final boolean isSpecialContact(ContactList.Entry entry) {
      NullChecks.checkNotNullNamed("<this>", entry);
      return entry.id < 0;
   }

   /**
    * A user's own contact entry, which gets a one-to-one contact call: not one of the list's special entries
    * (isSpecialContact, negative ids).
    */
   public static final boolean isContactEntry(ContactList.Entry entry) {
      return !isSpecialContact(entry);
   }
}
