package com.bit.lottery.configs;

/***
 * 
 * The Class Configs.
 *
 */
public class Configs {
    /**
     * The URL Services.
     */
    public static final String url = System.getProperty("lottery.url", "https://www.lottery.example/lotto_service2.php?wsdl");
}
