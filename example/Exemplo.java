import java.io.BufferedReader;
import java.io.InputStreamReader;

import log.c.apis.ApiLog;

import util.log.LogWriter;

/**
 * Exemplo de uso: grava cada linha da entrada padrão no arquivo de log
 * indicado pelo primeiro argumento.
 */
public class Exemplo {

    public static void main(String[] args) throws Exception {
        LogWriter writer = new LogWriter(new ApiLog(args[0]));
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
        String linha;
        while ((linha = entrada.readLine()) != null)
            writer.println(linha);
        writer.close();
    }

}
