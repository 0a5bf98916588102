/*
 * Runs Main.main end to end: one test converts a small Latin-1, tab-separated file and reads the
 * resulting workbook back, and the others capture standard error to check the usage text and the
 * missing-file message.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class MainTest {

    /**
     * Redirects System.err to an in-memory buffer while Main runs, restoring it in finally so an
     * exception cannot leave later output captured.
     */
    private String stderrOf(String... args) {
        PrintStream old = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err));
        try {
            Main.main(args);
        } finally {
            System.setErr(old);
        }
        return err.toString();
    }

    @Test
    public void convertsTabSeparatedRecordsToTextCells() throws Exception {
        File in = File.createTempFile("data", ".csv");
        // ISO-8859-1 stores é as one byte, so it reads back correctly only if Main applies the
        // charset argument.
        Files.write(in.toPath(), "caf\u00e9\t007\tx\nshort\n".getBytes(StandardCharsets.ISO_8859_1));
        Main.main(new String[] {in.getPath(), "ISO-8859-1"});
        try (Workbook wb = new XSSFWorkbook(new File(in.getPath() + ".xlsx"))) {
            assertEquals(1, wb.getNumberOfSheets());
            Sheet sheet = wb.getSheet("list1");
            assertEquals("caf\u00e9", sheet.getRow(0).getCell(0).getStringCellValue());
            Cell zeros = sheet.getRow(0).getCell(1);
            // "007" must remain a string cell; numeric parsing would drop the leading zeros.
            assertEquals(Cell.CELL_TYPE_STRING, zeros.getCellType());
            assertEquals("007", zeros.getStringCellValue());
            // The one-field line yields one cell, not padding to three.
            assertEquals(1, sheet.getRow(1).getPhysicalNumberOfCells());
        }
    }

    @Test
    public void otherArgumentCountPrintsUsage() {
        assertTrue(stderrOf().contains("usage: csv2xlsx [file.csv] [charset]"));
    }

    @Test
    public void missingInputIsReportedAndWritesNothing() {
        String path = new File(System.getProperty("java.io.tmpdir"), "absent.csv").getPath();
        assertTrue(stderrOf(path, "UTF-8").contains("file \"" + path + "\" not found"));
        // Output would be the input path plus ".xlsx".
        assertFalse(new File(path + ".xlsx").exists());
    }
}
