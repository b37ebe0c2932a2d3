/*
 * Serializable holder for an access token and its expiry, both kept as public strings.
 */
package scyy.scyx.bean;

import java.io.Serializable;

public class AccessTokenInfo implements Serializable {
    /**
     * access_token : YOUR_ACCESS_TOKEN
     * expires_in : 2592000
     */

    public String access_token;
    public String expires_in;
}
