/*
 * Defines _multipartfiledata, one upload file part: its folder, file name and form key, which
 * Initialize blanks.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

public class httpjob {
public static class _multipartfiledata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
}
}
}
