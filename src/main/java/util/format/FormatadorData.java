package util.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formata datas para exibição.
 */
public class FormatadorData {

    /**
     * Retorna a data e a hora atuais no modelo: dd/MM/yyyy HH:mm:ss
     *
     * @return Data e hora formatadas.
     */
    public static String getDataHoraLog() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

}
