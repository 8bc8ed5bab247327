package util.log;

import java.io.PrintWriter;

import log.c.apis.ApiLog;

import util.format.FormatadorData;

/**
 * Sobrecarrega o objeto PrintWriter, redirecionando a escrita para a
 * API de log.
 */
public class LogWriter extends PrintWriter {

    /*-- Constantes --*/

    // Quebra de linha utilizada pelo sistema operacional.
    private static final String SALTO = System.getProperty("line.separator");

    /*-- Atributos --*/

    // Utilização direta da API de Log.
    private ApiLog log;

    // Indica se houve algum problema na escrita.
    private boolean error;

    // Indica se deve ser impresso o prefixo antes da mensagem
    private boolean imprimirPrefixo;

    /**
     * Construtor que recebe a API de log a ser utilizada.
     *
     */
    public LogWriter(ApiLog umLog) {
        // System.out only satisfies the PrintWriter constructor; the overridden methods send text
        // to the log API and touch System.out directly only when gravaLog fails.
        super(System.out);
        log = umLog;
        error = false;
        imprimirPrefixo = true;
    }

    /**
     * Retorna o prefixo que deve ser impresso antes da mensagem.
     * A String retornada segue o modelo: [data hora]:
     *
     * @return Prefixo formatado.
     */
    private String prefixo() {
        String retorno = "";
        if (imprimirPrefixo) {
            // The prefix is given once per line. Clearing the flag here makes later print calls on
            // the same line add nothing, until a println sets the flag back to true.
            imprimirPrefixo = false;
            // Example: if getDataHoraLog returns "X", the result is "[X]: " and print("abc") logs
            // "[X]: abc".
            retorno = new StringBuffer("[").append(
                FormatadorData.getDataHoraLog()).append("]: ").toString();
        }
        return retorno;
    }

    /**
     * Retorna true se a escrita gerou algum problema.
     */
    public boolean checkError() { return error; }

    /**
     * Finaliza a API de log.
     *
     */
    public void close() { log.destroy(); }

    /**
     * Não implementado.
     */
    public void flush() { }

    /**
     * Grava um boolean.
     *
     * @param bool booleano a ser impresso.
     */
    public void print(boolean bool) {
        String valor;
        if (bool)
            valor = "verdadeiro";
        else
            valor = "falso";
        try {
            // The log receives the words "verdadeiro" or "falso", but the console fallback below
            // appends the boolean itself, so it shows "true" or "false".
            log.gravaLog(new StringBuffer(prefixo()).append(valor).toString());
        } catch (Exception e) {
            // The flag is never reset, so checkError stays true after the first failed write for
            // the life of the object.
            error = true;
            // prefixo() already ran while the try built its message and cleared the flag, so this
            // call normally returns an empty string and the console line carries no date prefix.
            System.out.print(new StringBuffer(prefixo()).append(bool).toString());
        }
    }

    /**
     * Grava um char simples.
     *
     * @param car char a ser impresso.
     */
    public void print(char car) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(car).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(car).toString());
        }
    }

    /**
     * Grava um array de char.
     *
     * @param chars array de char a ser impresso.
     */
    public void print(char[] chars) {
        // A null array makes String.valueOf throw NullPointerException here and again in the
        // catch, so the exception reaches the caller with error already set.
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                String.valueOf(chars)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(
                String.valueOf(chars)).toString());
        }
    }

    /**
     * Grava um double.
     *
     * @param doub double a ser impresso.
     */
    public void print(double doub) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Double.toString(doub)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(doub).toString());
        }
    }

    /**
     * Grava um float.
     *
     * @param flo float a ser impresso.
     */
    public void print(float flo) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Float.toString(flo)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(flo).toString());
        }
    }

    /**
     * Grava um int.
     *
     * @param num int a ser impresso.
     */
    public void print(int num) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Integer.toString(num)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(num).toString());
        }
    }

    /**
     * Grava um long.
     *
     * @param num long a ser impresso.
     */
    public void print(long num) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Long.toString(num)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(num).toString());
        }
    }

    /**
     * Grava um Object.
     *
     * @param obj Object a ser impresso.
     */
    public void print(Object obj) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                String.valueOf(obj)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(obj).toString());
        }
    }

    /**
     * Grava um String.
     *
     * @param msg String a ser impresso.
     */
    public void print(String msg) {
        try {
            // A null msg does not fail, because StringBuffer.append(String) writes "null", so the
            // log receives the prefix followed by "null".
            log.gravaLog(new StringBuffer(prefixo()).append(msg).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(msg).toString());
        }
    }

    /**
     * Grava uma quebra de linha.
     *
     */
    public void println() {
        try {
            // The separator is part of the same gravaLog message, so each println produces one
            // call to the log API.
            log.gravaLog(new StringBuffer(prefixo()).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um boolean e uma nova linha depois.
     *
     * @param bool boolean a ser impresso.
     */
    public void println(boolean bool) {
        String valor;
        if (bool)
            valor = "verdadeiro";
        else
            valor = "falso";
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                valor).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(
                bool).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um char e uma nova linha depois.
     *
     * @param car char a ser impresso.
     */
    public void println(char car) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                car).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(car).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um char[] e uma nova linha depois.
     *
     * @param chars char[] a ser impresso.
     */
    public void println(char[] chars) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                String.valueOf(chars)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(
                String.valueOf(chars)).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um double e uma nova linha depois.
     *
     * @param doub double a ser impresso.
     */
    public void println(double doub) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Double.toString(doub)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(doub).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um float e uma nova linha depois.
     *
     * @param flo float a ser impresso.
     */
    public void println(float flo) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Float.toString(flo)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(flo).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um int e uma nova linha depois.
     *
     * @param num int a ser impresso.
     */
    public void println(int num) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Integer.toString(num)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(num).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um long e uma nova linha depois.
     *
     * @param num long a ser impresso.
     */
    public void println(long num) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                Long.toString(num)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(num).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um Object e uma nova linha depois.
     *
     * @param obj Object a ser impresso.
     */
    public void println(Object obj) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                String.valueOf(obj)).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(obj).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um String e uma nova linha depois.
     *
     * @param msg String a ser impresso.
     */
    public void println(String msg) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                msg).append(SALTO).toString());
            imprimirPrefixo = true;
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(msg).append(SALTO).toString());
            imprimirPrefixo = true;
        }
    }

    /**
     * Grava um array de char.
     *
     * @param buf char[] a ser impresso.
     */
    public void write(char[] buf) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                String.valueOf(buf)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(
                String.valueOf(buf)).toString());
        }
    }

    /**
     * Grava uma parte do array de char.
     *
     * @param buf array de char.
     * @param off início.
     * @param len quantidade de caracteres.
     */
    public void write(char[] buf, int off, int len) {
        // If off or len falls outside buf, the String constructor throws IndexOutOfBoundsException
        // both here and in the catch, so the caller gets the exception with error set.
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                new String(buf, off, len)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(new String(buf,
                off, len)).toString());
        }
    }

    /**
     * Grava um caractere.
     *
     * @param num código do caractere a ser impresso.
     */
    public void write(int num) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(
                (char) num).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append((char) num).toString());
        }
    }

    /**
     * Grava um String.
     *
     * @param string String a ser impresso.
     */
    public void write(String string) {
        try {
            log.gravaLog(new StringBuffer(prefixo()).append(string).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(string).toString());
        }
    }

    /**
     * Grava uma parte do String.
     *
     * @param string String a ser impresso.
     * @param off início.
     * @param len quantidade de caracteres.
     */
    public void write(String string, int off, int len) {
        try {
            // The end index is off + len. For example, write("abcdef", 1, 3) logs "bcd".
            // Out-of-range values fail the same way in the catch.
            log.gravaLog(new StringBuffer(prefixo()).append(string.substring(off,
                off + len)).toString());
        } catch (Exception e) {
            error = true;
            System.out.print(new StringBuffer(prefixo()).append(
                string.substring(off, off + len)).toString());
        }
    }

}
