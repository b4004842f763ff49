/*
 * Holds the addressing and content of a message to send (group id or user ids, text, image file
 * name, template id), set through one of several constructors.
 */
package com.milalia.eptt.core.common;

public class OutgoingMessage {

	public int toGid = 0;
	public int[] toUids = null;
	public String text = null;
	public String image = null;
	public int templateId = 0;

	public OutgoingMessage() {}

	public OutgoingMessage(String text, String pictureFilename) {
		this.text = text;
		this.image = pictureFilename;
	}

	public OutgoingMessage(String text, String pictureFilename, int templateId) {
		this.text = text;
		this.image = pictureFilename;
		this.templateId = templateId;
	}

	public OutgoingMessage(int gid, String text, String pictureFilename) {
		this.toGid = gid;
		this.text = text;
		this.image = pictureFilename;
	}

	public OutgoingMessage(int[] uids, String text, String pictureFilename) {
		this.toUids = uids;
		this.text = text;
		this.image = pictureFilename;
	}

	/**
	 * Fills addressing only, copying gid and each receiver's uid in order; text, image and
	 * templateId keep their defaults, and a null meta leaves every field at its default.
	 */
	public OutgoingMessage(MessageMetaData meta) {
		if (meta == null) return;

		this.toGid = meta.gid;

		// A null or empty receivers array leaves toUids null rather than empty.
		if (meta.receivers != null && meta.receivers.length > 0) {
			this.toUids = new int[meta.receivers.length];
			int i = 0;
			for (MessageParticipant p : meta.receivers) {
				this.toUids[i++] = p.uid;
			}
		}
	}
}
