/*
 * Empty marker interface; implementers gain no members from it.
 */
package adapter

interface ScrollListener {
}
