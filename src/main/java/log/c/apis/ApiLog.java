package log.c.apis;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * API de log: grava as mensagens recebidas no fim de um arquivo.
 */
public class ApiLog {

    /*-- Atributos --*/

    // Arquivo de log aberto para acréscimo.
    private Writer arquivo;

    /**
     * Construtor que abre o arquivo de log, criando-o se não existir.
     *
     * @param nomeArquivo caminho do arquivo de log.
     * @throws IOException se o arquivo não puder ser aberto.
     */
    public ApiLog(String nomeArquivo) throws IOException {
        arquivo = new FileWriter(nomeArquivo, true);
    }

    /**
     * Grava a mensagem no arquivo, tal como recebida, e descarrega a escrita.
     *
     * @param msg mensagem a ser gravada.
     * @throws IOException se a escrita falhar.
     */
    public void gravaLog(String msg) throws IOException {
        arquivo.write(msg);
        arquivo.flush();
    }

    /**
     * Fecha o arquivo de log.
     *
     */
    public void destroy() {
        try {
            arquivo.close();
        } catch (IOException e) {
            // Nada a perder: gravaLog já descarregou cada mensagem.
        }
    }

}
