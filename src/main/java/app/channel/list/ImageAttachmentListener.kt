package app.channel.list

/** The screen that ImageAttachmentState reports taps on the images to be sent to. */
interface ImageAttachmentListener
