/*
 * Builds a sendMessage request from an outgoing message. It copies the template, group and
 * recipient ids, packs the text and image into a content array, and derives a transaction id as
 * the hex form of a SHA-384 hash computed through the platform context.
 */
package com.milalia.eptt.core.webservice;

import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.MessageContent;
import com.milalia.eptt.core.common.OutgoingMessage;
import com.milalia.eptt.core.platform.PlatformMarker;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.Date;

public final class SendMessageRequest extends WebserviceRequest.Request
{
  public SendMessageRequest(PlatformMarker ctx, OutgoingMessage message)
  {
    // The transaction identifier is a digest of:
    // the seconds part of the current date/time as 16 hex characters, left-padded with zeros,
    // followed by the text and image content in the order sent

    Date now = new Date();
    // For example, 255 seconds gives "ff", which the loop below pads to "00000000000000ff".
    StringBuilder digestMaker = new StringBuilder( Long.toHexString( now.getTime() / 1000L ) );
    while( digestMaker.length() < 16 ) // 64 bits = 16 hex characters
    {
      digestMaker.insert( 0, "0" );
    }
    this.templateId = message.templateId;
    toGroup = message.toGid;
    if( message.toUids != null )
    {
      // The ids are copied, so later changes to the message's array do not reach the request; with
      // no recipient array, toContacts stays null.
      toContacts = new int[ message.toUids.length ];
      System.arraycopy( message.toUids, 0, toContacts, 0, message.toUids.length );
    }

    int merge = 0;
    if( message.text != null ){
      ++merge;
    }
    if( message.image != null ) {
      ++merge;
    }
    // The parts are counted first so the array has exactly 0, 1 or 2 slots; a message with neither
    // text nor image sends an empty array.
    content = new MessageContent[merge];
    merge = 0;

    if( message.text != null ) {
      content[merge] = new MessageContent( 0, "text/plain", message.text);
      ++merge;
      digestMaker.append(message.text);
    }
    if( message.image != null ) {
      // merge is 1 here only if text was added, so the image gets index 1 after text and index 0
      // on its own.
      content[merge] = new MessageContent( merge, "image/jpeg", message.image);
      digestMaker.append(message.image);
    }
    byte[] digestBytes = Helpers.stringToByteArray( digestMaker.toString() );
    // ctx must implement VoicePrivacy, or this cast throws ClassCastException.
    digestBytes = ((VoicePrivacy)ctx).sha384(digestBytes);
    transactionId = Helpers.toHexString(digestBytes);
  }
  
  public String request = "sendMessage";
  public int templateId;
  public int toGroup;
  public int[] toContacts;
  public MessageContent[] content;
  public String transactionId;
}
