/*
 * Role argument to createRole and enterGame; it carries no fields.
 */
package cc.ak.sdk.bean;

public class AkRoleParam {
}
