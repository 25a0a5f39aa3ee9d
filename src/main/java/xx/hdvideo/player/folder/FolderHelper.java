/*
 * Declares an empty final class with no fields or methods.
 */
package xx.hdvideo.player.folder;

public final class FolderHelper
{
}
