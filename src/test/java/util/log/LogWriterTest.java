/*
 * Tests LogWriter over a real ApiLog writing to a temporary file. The first test mixes print,
 * append, write and println calls, then reads the file back and expects each println to end one
 * timestamped line. The second test closes the writer first and expects later output on the
 * console, with checkError reporting true.
 */
package util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import log.c.apis.ApiLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Testa o LogWriter sobre a API de log real, num arquivo temporário.
 */
public class LogWriterTest {

    // Prefixo de cada linha: [dd/MM/yyyy HH:mm:ss]:
    private static final String PREFIXO =
        "\\[\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}\\]: ";

    /**
     * Each test gets a fresh folder, so the appending ApiLog starts from an empty file.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void gravaCadaLinhaComUmPrefixo() throws Exception {
        File arquivo = pasta.newFile("teste.log");
        LogWriter writer = new LogWriter(new ApiLog(arquivo.getPath()));
        writer.print("a");
        writer.print(1);
        writer.append('c');
        // The expected text shows the boolean true written as "verdadeiro".
        writer.println(true);
        // Offset 1 and length 3 of "abcdef" give "bcd".
        writer.write("abcdef", 1, 3);
        writer.print((Object) null);
        writer.println("b");
        writer.close();

        List linhas = Files.readAllLines(arquivo.toPath());
        // Two println calls give exactly two lines.
        assertEquals(2, linhas.size());
        assertTrue((String) linhas.get(0),
            ((String) linhas.get(0)).matches(PREFIXO + "a1cverdadeiro"));
        assertTrue((String) linhas.get(1),
            ((String) linhas.get(1)).matches(PREFIXO + "bcdnullb"));
        assertFalse(writer.checkError());
    }

    @Test
    public void depoisDeFecharEscreveNoConsole() throws Exception {
        LogWriter writer = new LogWriter(
            new ApiLog(pasta.newFile("teste.log").getPath()));
        writer.close();

        PrintStream original = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The finally block restores the real console even if println throws.
        System.setOut(new PrintStream(console, true));
        try {
            writer.println("x");
        } finally {
            System.setOut(original);
        }
        // The console copy is expected without the timestamp prefix.
        assertEquals("x" + System.getProperty("line.separator"), console.toString());
        assertTrue(writer.checkError());
    }

}
