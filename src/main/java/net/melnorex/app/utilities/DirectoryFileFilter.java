/*
 * Accepts a file only when it is a directory.
 */
package net.melnorex.app.utilities;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFileFilter implements FileFilter
{
	@Override
	public final boolean accept( final File file )
	{
		return file.isDirectory();
	}
}
