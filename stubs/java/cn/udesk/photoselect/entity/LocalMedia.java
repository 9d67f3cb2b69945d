// Stand-in for the Udesk customer-service SDK (not served by any registry reachable here): the
// SDK's picked-media entity. The app only declares fields of this type (ApplyMediaModel) and
// calls nothing on it.
package cn.udesk.photoselect.entity;

public class LocalMedia {
}
