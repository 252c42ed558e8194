/*
 * Package-private interface that extends hxc and declares nothing more.
 */
package DraneZo;

interface ClientContract extends hxc
{
}
