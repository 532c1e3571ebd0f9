/*
 * Lists the plans the server offers in data.membershipList, one MembershipPlan each, with the
 * server clock, defaultVip and openIntro describing the offer around them.
 */
package response;

import java.util.List;

import bean.ResponseBean;

/**
 * Membership plans on sale.
 */
public class MembershipResponse extends ResponseBean {
    public MembershipData data;

    public static class MembershipData {
        public long curServerTime;
        public int defaultVip;
        public String openIntro;
        public List<MembershipPlan> membershipList;

        public static class MembershipPlan {
            public int memId;
            public String memTime;
            public String name;
            /**
             * Price, level and period are strings. PayDialogTest uses price "30", level "1" and
             * period "12", and expects level and period to be passed on when an Alipay payment is
             * verified.
             */
            public String price;
            public String level;
            public String period;
            public String planId;

            /**
             * The getters return the raw fields. memId and memTime have no getter and are read
             * directly.
             */
            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getLevel() {
                return level;
            }

            public String getPeriod() {
                return period;
            }

            public String getPlanId() {
                return planId;
            }
        }
    }
}
