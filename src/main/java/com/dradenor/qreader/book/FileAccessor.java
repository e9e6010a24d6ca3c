/*
 * Builds every path under one root directory and writes chapter bytes there; callers read through
 * the same paths. It also lists any directory as a DisplayInfo of FileListItem entries for file
 * browsing.
 */
package com.dradenor.qreader.book;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import android.os.Environment;

import com.dradenor.qreader.book.vo.DisplayInfo;
import com.dradenor.qreader.book.vo.FileListItem;

/**
 * 书的文件读写。章节文本保存在 根目录/书名/章节id，章节名在 根目录/书名/章节id+"name"。
 */
public class FileAccessor {

	private String rootPath;

	public FileAccessor(File root) {
		this.rootPath = root.getAbsolutePath();
	}

	/**
	 * 书的某个文件的完整路径，保存和读取章节都用它
	 */
	public String getBookFileFullPath(String book, String fileName) {
		// For example, root /x/book, book "A" and fileName "12" give /x/book/A/12. Names are
		// joined as given, so a separator inside a name adds a directory level.
		return rootPath + File.separator + book + File.separator + fileName;
	}

	/**
	 * 封面图的完整路径，imgName 是相对于 image 目录的位置
	 */
	public String getImageFullPath(String imgName) {
		return rootPath + File.separator + "image" + File.separator + imgName;
	}

	public void saveStringFile(String book, String fileName, byte[] data) throws IOException {
		File file = new File(getBookFileFullPath(book, fileName));
		// The book directory is created on first save; an existing file at the path is
		// overwritten.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public String getExternalStorePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 列出目录下的文件和文件夹(按名称排序)，每项的 parent 是这个目录
	 */
	public DisplayInfo getFileInfo(String path) {
		DisplayInfo info = new DisplayInfo();
		info.setId(path);
		File[] files = new File(path).listFiles();
		// listFiles returns null when the path is not a readable directory. The result then
		// carries only the id and no items.
		if (files == null) {
			return info;
		}
		// Files compare by full pathname; since all entries share one parent, this orders them by
		// name.
		Arrays.sort(files);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (File f : files) {
			// Hidden entries are skipped here, but subCount below counts every entry of a folder,
			// hidden ones included.
			if (f.isHidden()) {
				continue;
			}
			FileListItem item = new FileListItem();
			item.setFileName(f.getName());
			item.setFilePath(f.getAbsolutePath());
			item.setParent(path);
			item.setIsFolder(f.isDirectory());
			item.setCreateTime(format.format(new Date(f.lastModified())));
			if (f.isDirectory()) {
				String[] sub = f.list();
				item.setSubCount(sub == null ? 0 : sub.length);
			}
			info.addFileItem(item);
		}
		return info;
	}
}
