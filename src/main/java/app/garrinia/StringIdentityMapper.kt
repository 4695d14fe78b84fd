/*
 * An identity (String) -> String function: it returns the same string it receives.
 */
package app.garrinia

object StringIdentityMapper : (String) -> String {
    override fun invoke(value: String): String = value
}
