// Stand-in for the helper SDK's support addresses (rate.SupportEmails).
package rate

class SupportEmails(val email: String, val vipEmail: String)
