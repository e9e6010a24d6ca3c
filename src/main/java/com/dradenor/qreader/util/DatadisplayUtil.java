/*
 * Turns chapter HTML into plain text files for a book, from either the pages of a ChapterInfo or
 * the content of a DataChapter. Each paragraph that holds no image is kept on its own line, after
 * eight carriage returns, below a header line made from the chapter name. The text and the chapter
 * name are saved through the book manager's file accessor, keyed by book name and chapter id.
 * Exceptions are printed and dropped, so a failure leaves no sign to the caller. One shared Toast
 * is reused for messages.
 */
package com.dradenor.qreader.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cmread.sdk.model.ChapterInfo;
import com.cmread.sdk.model.PageInfo;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.api.model.DataChapter;

import java.util.List;

public class DatadisplayUtil {

    /**
     * Reused across calls, so a new message replaces the text of the current toast instead of
     * creating another one.
     */
    static Toast mToast;

    /**
     * 处理获取到的章节信息，保存到本地
     */
    public static void handlechapterFromMoble(BookItem bookItem, ChapterInfo chapter) {

        // All page contents are joined into one HTML string before parsing, so a paragraph spread
        // over two pages is read as one.
        StringBuilder sb = new StringBuilder();
        if (chapter != null) {
            List<PageInfo> list = chapter.getPageList();
            for (PageInfo pageinfo : list) {
                sb.append(pageinfo.getPageContent());
            }
            try {
                String html = sb.toString();
                // Header line: eight carriage returns, the chapter name, then a newline; every
                // kept paragraph gets the same prefix.
                StringBuffer chaperbuf = new StringBuffer("\r\r\r\r\r\r\r\r"
                        + chapter.getChapterName() + "\n");
                // Each pass takes the first "<p>" and the first "</p>" after it. A last paragraph
                // left unclosed runs to the end.
                while (html.indexOf("<p>") != -1) {
                    int startindex = html.indexOf("<p>");
                    if (html.indexOf("</p>", startindex) == -1) {
                        html = html + "</p>";
                    }
                    int lastindex = html.indexOf("</p>", startindex);
                    // Example: "<p>Hi</p><p>Yo" yields "Hi" first; cutting at lastindex + 3 leaves
                    // "><p>Yo", whose unclosed tail gets "</p>" appended and then yields "Yo".
                    // Text outside paragraphs is dropped.
                    String s = html.substring(startindex + 3, lastindex);
                    if (s.contains("<img")) {
                        // 跳过图片段落
                        html = html.substring(lastindex + 3);
                    } else {
                        html = html.substring(lastindex + 3);
                        chaperbuf.append("\r\r\r\r\r\r\r\r" + s + "\n");
                    }
                }
                // The body is saved under the chapter id and the name under the chapter id
                // followed by "name"; getBytes uses the platform default charset.
                BookManager
                        .getInstance()
                        .getFileAccessor()
                        .saveStringFile(bookItem.getBookname(),
                                chapter.getChapterID(), chaperbuf.toString().getBytes());
                BookManager
                        .getInstance()
                        .getFileAccessor()
                        .saveStringFile(
                                bookItem.getBookname(),
                                chapter.getChapterID()+ "name",
                                chapter.getChapterName().getBytes());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理从服务器获取到的章节信息，保存到本地
     */
    public static void handlechapterResult(BookItem bookItem, DataChapter chapter,
            Context context) {

        try {
            String html = chapter.getChapterContent();
            // Without content no file is written for the chapter.
            if (chapter == null||html == null) {
                return;
            }
            StringBuffer chaperbuf = new StringBuffer("\r\r\r\r\r\r\r\r"
                    + chapter.getChapterName() + "\n");
            if ( html!= null) {
                while (html.indexOf("<p>") != -1) {
                    int startindex = html.indexOf("<p>");
                    if (html.indexOf("</p>", startindex) == -1) {
                        html = html + "</p>";
                    }
                    int lastindex = html.indexOf("</p>", startindex);
                    String s = html.substring(startindex + 3, lastindex);
                    if (s.contains("<img")) {
                        // 跳过图片段落
                        html = html.substring(lastindex + 3);
                    } else {
                        html = html.substring(lastindex + 3);
                        chaperbuf.append("\r\r\r\r\r\r\r\r" + s + "\n");
                    }
                }
                BookManager.getInstance().getFileAccessor()
                        .saveStringFile(bookItem.getBookname(), chapter.getChapterId(), chaperbuf.toString().getBytes());

                BookManager
                        .getInstance()
                        .getFileAccessor()
                        .saveStringFile(bookItem.getBookname(),
                                chapter.getChapterId()+ "name",
                                chapter.getChapterName().getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call's context creates the toast; later calls only change its text and duration,
     * so that first context stays in use. Every toast is centred and short.
     */
    private static void showMyToast(String string, Context context) {
        if (mToast == null) {
            mToast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(string);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
