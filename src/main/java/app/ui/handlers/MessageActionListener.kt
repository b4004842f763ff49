package app.ui.handlers

/** A screen that takes the images picked in ImagePickerFragment. */
interface MessageActionListener
