package com.telrelix.huiproperty;

/**
 * OSS settings: the STS credential address and the OSS endpoint that SplashActivity builds its
 * OSSClient from, the bucket that MyOkHttp stores uploads in, and the object-key prefix of the
 * renovation images. The two addresses read a system property, with a placeholder as the default.
 */
public class Config {
    /**
     * STS server that hands out temporary OSS credentials.
     */
    public static String stsServer = System.getProperty("huiproperty.oss_sts_server", "https://sts.propertycloud.example/sts");
    /**
     * OSS endpoint.
     */
    public static String endpoint = System.getProperty("huiproperty.oss_endpoint", "https://oss.propertycloud.example");
    /**
     * Bucket that holds the uploaded images.
     */
    public static String bucketName = "telrelix-property";
    /**
     * Object-key prefix (directory) of the renovation acceptance images.
     */
    public static String url_fitHouse = "telrelix_property/fitHouse/";
}
