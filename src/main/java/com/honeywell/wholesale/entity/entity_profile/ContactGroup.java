/*
 * Plain group record with public fields and preset defaults; the full constructor overwrites the
 * defaults and appends the given member IDs.
 */
package com.honeywell.wholesale.entity.entity_profile;

import java.util.ArrayList;
import java.util.List;

public class ContactGroup {

  public ContactGroup(){}

  public ContactGroup(Integer groupId, String groupName, Integer groupType, Integer groupCount,
                      String groupDescription, List<Integer> groupMember) {
    this.groupId = groupId;
    this.groupName = groupName;
    this.groupType = groupType;
    this.groupCount = groupCount;
    this.groupDescription = groupDescription;
    // Field initializers run before this body even though they are declared below, so
    // groupMemberId already exists here. addAll copies the elements, so later changes to
    // groupMember do not reach this group, and a null groupMember throws NullPointerException.
    this.groupMemberId.addAll(groupMember);
  }

  public Integer groupId = -1;
  public String groupName = "";
  public Integer groupType = 1;
  public Integer groupCount = 0;
  public String groupDescription = "";
  public List<Integer> groupMemberId = new ArrayList<>();

  @Override
  public String toString() {
    return "ContactGroup{" +
        "groupId='" + groupId + '\'' +
        ", groupName='" + groupName + '\'' +
        ", groupType='" + groupType + '\'' +
        ", groupCount='" + groupCount + '\'' +
        ", groupDescription='" + groupDescription + '\'' +
        ", groupMemberId='" + groupMemberId + '\'' +
        '}';
  }
}
