/*
 * Converts a tab-delimited text file into a one-sheet Excel workbook, saved next to it with
 * ".xlsx" added to the input name. main takes the path and charset name from its two arguments,
 * sets them on a new instance and then calls startProcess, which needs both set first. Each record
 * becomes one row, and each field becomes a string cell in the same column.
 */
import com.csvreader.CsvReader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Main {

    private String fileName;
    private String characterSet;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCharacterSet(String characterSet)
    {
        this.characterSet = characterSet;
    }

    public String getCharacterSet()
    {
        return characterSet;
    }

    public  void startProcess()
    {
        try (FileInputStream input = new FileInputStream(this.getFileName())) {
            // Charset.forName throws an unchecked exception for an unknown charset name, and
            // neither catch clause below handles it.
            CsvReader reader = new CsvReader(input, Charset.forName(this.getCharacterSet()));
            Workbook outputExcel = new XSSFWorkbook();
            Sheet sheet = outputExcel.createSheet("list1");
            // Fields are split on tab characters, so commas stay inside the cell text.
            reader.setDelimiter('\t');
            // Zero-based row index: after three records, rows 0 to 2 exist.
            int x = 0;
            while (reader.readRecord()) {
                Row row = sheet.createRow(x);
                // The column count is taken per record, so rows can differ in width.
                for (int i = 0; i < reader.getColumnCount(); i++) {
                    Cell cell = row.createCell(i);
                    cell.setCellType(Cell.CELL_TYPE_STRING);
                    cell.setCellValue(reader.get(i));
                }

                x++;
            }
            // Input "data.csv" is written to "data.csv.xlsx", replacing any existing file of that
            // name.
            try (FileOutputStream output = new FileOutputStream(this.getFileName()+".xlsx")) {
                outputExcel.write(output);
            }
            outputExcel.close();
        } catch (FileNotFoundException e) {
            System.err.println("file \"" + this.getFileName() + "\" not found ");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }
    public static void main(String[] args) {
        // Any argument count other than two only prints the usage text.
        if (args.length == 2) {
            Main converter = new Main();
            converter.setCharacterSet(args[1]);
            converter.setFileName(args[0]);
            converter.startProcess();
        }
        else {
            System.err.println("Copyright (c) Alex Carter ( alex.carter@mail.example )");
            System.err.println("_______________________________________________________");
            System.err.println("");
            System.err.println("usage: csv2xlsx [file.csv] [charset]");
        }
    }
}
