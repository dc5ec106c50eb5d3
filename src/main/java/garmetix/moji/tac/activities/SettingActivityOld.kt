/*
 * Declares an empty class with no constructor parameters, members or body.
 */
package garmetix.moji.tac.activities

class SettingActivityOld
